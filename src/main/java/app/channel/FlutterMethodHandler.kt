/*
 * Receives calls from Dart on the main Flutter channel and dispatches each one by method name to
 * the hosting activity, its player settings and the linked SDKs. Each branch casts call.arguments
 * to the shape it expects (a String, a JSON string, a List or a Boolean), does its work, then
 * answers through result. Any throwable, including a failed cast or a missing JSON key, is sent to
 * the activity's stat manager and returned as a channel error. State lives on the activity: player
 * settings, the Facebook flag and callback manager, and the pending push and deeplink data that
 * secureInit copies before marking the channel initialized. initLoginComponents has to run before
 * startFacebookSignIn, or no callback is registered to pass login results back to Dart.
 */
package app.channel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ironsource.mediationsdk.IronSource
import com.my.mygamesapp.GCFlutterActivity
import com.my.mygamesapp.GCVKActivity
import com.my.mygamesapp.R
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject
import ru.pelraro.mrgservice.MRGSDevice
import ru.pelraro.mrgservice.MRGSMyComSupportDialog
import ru.pelraro.mrgservice.MRGSMyTracker
import ru.pelraro.mrgservice.MRGSUsers
import ru.pelraro.mrgservice.showcase.MRGSShowcase
import timber.log.Timber
import unnamed.GoogleSignInHelper

/**
 * Holds one activity reference and reads or writes its fields in nearly every branch, so it must
 * be built with the activity that owns the channel.
 */
class FlutterMethodHandler(private val activity: GCFlutterActivity) : MethodChannel.MethodCallHandler {

    private val appPlatform = "android"
    /**
     * Off value for flags in the secureInit map, where "1" means on; for example isEmulator() true
     * sends "1" and false sends this.
     */
    private val noValue = "0"

    /**
     * True when any build field matches an emulator marker, e.g. HARDWARE "ranchu" or a PRODUCT
     * starting with "sdk"; used only for the isEmulator entry in secureInit.
     */
    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.PRODUCT == "google_sdk" || Build.PRODUCT.startsWith("sdk")

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Arguments of any method whose name contains "secure" (URLs, refresh tokens, 2FA
            // secrets) are kept out of the log; it is a substring match, not an exact name check.
            if (call.method.contains("secure"))
                Timber.d("mainChannel handle method ${call.method}")
            else
                Timber.d("mainChannel handle method ${call.method} arguments: ${call.arguments}")
            when (call.method) {
                "secureOpenUrl" -> {
                    // A non-String argument throws ClassCastException, and a URI that no activity
                    // can open makes startActivity throw; both end in the catch below.
                    val url = call.arguments as String
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    Timber.d("secureOpenUrl - ok")
                    result.success(true)
                }
                "loginChanged" -> {
                    val data = call.arguments as String
                    val settings = JSONObject(data)
                    // A missing key makes getBoolean, getString or getLong throw JSONException,
                    // and any settings fields assigned before that key stay changed.
                    val isAppStart = settings.getBoolean("isAppStart")
                    activity.playerSettings.login = settings.getString("login")
                    activity.playerSettings.userId = settings.getLong("userId")
                    // "12,34" gives [12, 34]. An empty string gives an empty list, as the
                    // storage reads it.
                    activity.playerSettings.allUserIds = settings.getString("allUserIds").split(",").filter { it.isNotEmpty() }.map { it.toLong() }
                    // Only a positive id is passed to the user, tracker and ad SDKs; with 0 the
                    // stored settings still change but no SDK is told.
                    if (activity.playerSettings.userId > 0) {
                        MRGSUsers.instance().setUserId(activity.playerSettings.userId.toString())
                        // At app start the restored session is not reported as a new login event.
                        if (!isAppStart) MRGSMyTracker.getInstance().trackLoginEvent()
                        IronSource.setDynamicUserId(activity.playerSettings.userId.toString())
                    }
                    result.success(true)
                }
                "languageChanged" -> {
                    // All three keys are required; if the second or third is missing, lang has
                    // already been updated when the JSONException is thrown.
                    val data = JSONObject(call.arguments as String)
                    activity.playerSettings.lang = data.getString("lang")
                    activity.playerSettings.setPushChannelName(data.getString("androidConfirmChannel"))
                    activity.playerSettings.setSupportChannelName(data.getString("androidSupportChannel"))
                    result.success(true)
                }
                "secureUpdateRefreshToken" -> {
                    val data = call.arguments as List<*>
                    // The standard codec delivers a Dart int that fits 32 bits as Integer and a
                    // larger one as Long, so an id beyond Int range fails this cast and the call
                    // returns an error.
                    val uid = data[0] as Int
                    val token = data[1] as String
                    activity.playerSettings.setRefreshToken(uid, token)
                    result.success(true)
                }
                "secureUpdate2FASecrets" -> {
                    val data = call.arguments as List<*>
                    // Same list layout and Int rule as the refresh-token call, here [uid, access,
                    // secret]; only the lengths of the two strings are logged.
                    val uid = data[0] as Int
                    val access = data[1] as String
                    val secret = data[2] as String
                    activity.playerSettings.setTwoFaSecrets(uid, access, secret)
                    Timber.d("secureUpdate2FASecrets uid: $uid length: ${access.length} ${secret.length}")
                    result.success(true)
                }
                "getRegisterPushParams" -> {
                    val telephonyManager =
                        activity.baseContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val fingerprint = Build.FINGERPRINT
                    // device_info keeps at most 40 characters of the fingerprint: a 55-character
                    // one becomes its first 40 plus "...", 43 in all. A device whose phoneType is
                    // PHONE_TYPE_NONE is reported as "Tablet", and the timezone is the short
                    // standard-time name, ignoring daylight time.
                    val data = mapOf(
                        "device_info" to if (fingerprint.length > 40) fingerprint.substring(0, 40) + "..." else fingerprint,
                        "device_type" to if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) "Tablet" else "Smartphone",
                        "app_version" to "3.3.1",
                        "app_name" to "com.my.mygamesapp",
                        "os_version" to Build.VERSION.RELEASE,
                        "platform" to appPlatform,
                        "client_timezone" to TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
                    )
                    // Answered as a JSON string rather than a map, so the Dart side has to decode
                    // it.
                    result.success(JSONObject(data).toString())
                }
                "openMRGSShowcase" -> {
                    MRGSShowcase.getInstance().showContent()
                    result.success(true)
                }
                "openMRGSSupport" -> {
                    val data = call.arguments as List<*>
                    val code = data[0] as String
                    // Arguments are [code, category]; category may be null, and a null or empty
                    // one is not set on the builder.
                    val category = data[1] as String?
                    val supportDialogBuilder = MRGSMyComSupportDialog.Builder()
                    supportDialogBuilder.setActivity(activity)
                    supportDialogBuilder.setCode(code)
                    if (!category.isNullOrEmpty()) supportDialogBuilder.setCategory(category)
                    // The activity itself is the dialog listener, so dialog events go to it, not
                    // back over this channel.
                    supportDialogBuilder.setListener(activity)
                    supportDialogBuilder.showOnUIThread()
                    result.success(true)
                }
                "initLoginComponents" -> {
                    // This guard makes SDK setup and callback registration happen once per
                    // activity; later calls answer false instead of registering a second callback.
                    if (activity.facebookInitialized) {
                        result.success(false)
                        return
                    }
                    activity.facebookInitialized = true
                    FacebookSdk.setAutoInitEnabled(true)
                    FacebookSdk.fullyInitialize()
                    // Stored on the activity so the manager outlives this call and stays reachable
                    // while the login flow started later runs.
                    activity.callbackManager = CallbackManager.Factory.create()
                    LoginManager.getInstance().registerCallback(
                        activity.callbackManager,
                        object : FacebookCallback<LoginResult> {
                            override fun onSuccess(loginResult: LoginResult) {
                                val clientId = activity.getString(R.string.facebook_app_id)
                                val token = loginResult?.accessToken
                                if (token != null) {
                                    // Credentials go to Dart as [app id, token, expiry];
                                    // expires.time is in milliseconds, so dividing by 1000 turns
                                    // 5500 into 5 seconds.
                                    activity.mainChannel.invokeMainChannel(
                                        "secureFacebookCredentials",
                                        listOf(clientId, token.token, token.expires.time / 1000)
                                    )
                                } else {
                                    Timber.e("FB error: empty data with access token")
                                }
                            }

                            // Cancel and error are only logged; Dart receives no message for
                            // either.
                            override fun onCancel() {
                                Timber.d("FB canceled")
                            }

                            override fun onError(exception: FacebookException) {
                                Timber.e("FB error: ${exception?.message}")
                            }
                        }
                    )
                    Timber.d("Facebook API initialized")
                    result.success(true)
                }
                "startFacebookSignIn" -> {
                    if (!activity.facebookInitialized) Timber.e("Facebook API not initialized")
                    // Logging out first drops the current Facebook token, so the login below
                    // requests a new one. The true reply only means the flow started; credentials
                    // arrive later through the registered callback.
                    LoginManager.getInstance().logOut()
                    LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email", "public_profile"))
                    result.success(true)
                }
                "startGoogleSignIn" -> {
                    val clientId = call.arguments as String
                    // As with the other sign-in methods, the result does not come back in this
                    // reply; true only means the flow was launched.
                    GoogleSignInHelper.startSignIn(activity, clientId)
                    result.success(true)
                }
                "startVKConnectSignIn" -> {
                    activity.startActivity(Intent(activity, GCVKActivity::class.java))
                    result.success(true)
                }
                "getCCPA" -> {
                    val ccpaState = activity.ccpaManager.getCcpaState(activity)
                    Timber.d("CCPA State=$ccpaState")
                    result.success(ccpaState)
                }
                "setCCPA" -> {
                    // A non-Boolean argument fails the cast and yields a channel error.
                    val ccpaEnabled = call.arguments as Boolean
                    Timber.d("CCPA Enabled: $ccpaEnabled")
                    activity.ccpaManager.setCcpaConsent(activity, ccpaEnabled)
                    result.success(true)
                }
                "enableScreenshots" -> {
                    // Dart always receives true here and in disableScreenshots; whether the change
                    // worked only reaches the log.
                    val res = activity.setScreenshotsDisabled(false)
                    if (res) Timber.d("screenshots enabled for activity") else Timber.d("failed to enable screenshots")
                    result.success(true)
                }
                "disableScreenshots" -> {
                    val res = activity.setScreenshotsDisabled(true)
                    if (res) Timber.d("screenshots disabled for activity") else Timber.d("failed to disable screenshots")
                    result.success(true)
                }
                "secureInit" -> {
                    // Every value must be a String, so lists and flags are converted: allUserIds
                    // [12, 34] is sent as "12,34", ccpa as its state's ordinal, and a null
                    // advertising id as an empty string.
                    val data: Map<String, String> = mapOf(
                        "isStage" to noValue,
                        "webViewDebug" to noValue,
                        "deviceId" to Settings.Secure.getString(
                            activity.baseContext.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ),
                        "advertisingId" to (MRGSDevice.instance().advertisingId ?: ""),
                        "appUserAgent" to "com.my.mygamesapp.android/379",
                        "allUserIds" to activity.playerSettings.allUserIds.joinToString(","),
                        "refreshTokens" to activity.playerSettings.refreshTokens,
                        "twoFASecrets" to activity.playerSettings.twoFaSecrets,
                        "defaultOSLocale" to "${Locale.getDefault().language}_${Locale.getDefault().country}",
                        "deviceBrand" to Build.BRAND,
                        "appVersion" to "3.3.1",
                        "buildId" to "379",
                        "osVersion" to Build.VERSION.SDK_INT.toString(),
                        "isAppGallery" to noValue,
                        "actualPushToken" to activity.playerSettings.pushToken,
                        "initAuthConfirmPushId0" to activity.mainChannel.pendingPushId,
                        "initAuthConfirmPushPayload0" to activity.mainChannel.pendingPushPayload,
                        "ccpa" to activity.ccpaManager.getCcpaState(activity).getOrd().toString(),
                        "mrgsNewShowcase" to if (activity.useNewShowcase) "1" else noValue,
                        "deeplink" to activity.mainChannel.pendingDeeplink,
                        "proxy" to "",
                        "isEmulator" to if (isEmulator()) "1" else noValue
                    )
                    result.success(JSONObject(data).toString())
                    // Called only after the reply, once the pending push ids, payload and deeplink
                    // have already been copied into the map.
                    activity.mainChannel.markSecureInitialized()
                }
                "hideAuthNotification" -> {
                    val confirmId = call.arguments as String
                    activity.authNotifications.hideNotification(activity.baseContext, confirmId)
                    result.success(true)
                }
                else -> {
                    // Unknown names get notImplemented, which the Dart side receives as a
                    // MissingPluginException.
                    result.notImplemented()
                }
            }
        } catch (error: Throwable) {
            // Failed casts, index errors on short argument lists and JSON errors all land here,
            // are logged under "flutterChannel", and are returned with the throwable's toString as
            // the error code, so a failing call still gets a reply.
            activity.statManager().logThreadError("flutterChannel", Thread.currentThread(), error)
            result.error(error.toString(), null, null)
        }
    }
}
