/*
 * Bridges Flutter channel calls to the IronSource rewarded-video SDK: "init" sets the SDK up for
 * the stored user id, "isVideoAvailable" reports readiness and "showRewardedVideo" plays a
 * placement. The listener registered during the first "init" sends availability changes, closes
 * and rewards back to Dart through GoogleSignInHelper.pendingResult on the main thread.
 * GoogleSignInHelper.signInInProgress is the shared state marking the SDK as set up, so "init"
 * must come first for callbacks to reach Dart. Any Throwable in a call is logged through
 * statManager and returned as a channel error.
 */
package unnamed

import android.app.Activity
import app.bridge.AccountStorage
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.my.mygamesapp.data.GCStatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PlatformChannelHandler(private val userInfo: AccountStorage, private val statManager: GCStatManager, private val activity: Activity) : MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            when (call.method) {
                "init" -> {
                    val userId= userInfo.userId
                    // A zero id counts as no logged-in user: the call fails before the SDK is
                    // touched, signInInProgress stays false, and a later "init" can retry the full
                    // setup.
                    if (userId==0L) {
                        Timber.e("Can not init IronSource. UserUd==0")
                        result.error("Can not init IronSource. UserUd==0", "Can not init IronSource. UserUd==0", null)
                        return
                    }
                    val userIdString=userId.toString()
                    if (GoogleSignInHelper.signInInProgress) {      // already initialized: only the dynamic user id is updated
                        IronSource.setDynamicUserId(userIdString)
                        val isVideoAvailable=IronSource.isRewardedVideoAvailable()
                        Timber.d("IronSource reinit $userIdString available=$isVideoAvailable")
                        result.success(isVideoAvailable)
                        return
                    }
                    // Callbacks that talk to Dart launch on Dispatchers.Main because Flutter
                    // channel methods must be invoked on the platform thread. Any exception inside
                    // them, such as a null pendingResult, goes to statManager.exceptionHandler
                    // instead of the catch below.
                    IronSource.setRewardedVideoListener(object : RewardedVideoListener {
                        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
                            Timber.d("onRewardedVideoAvailabilityChanged available=$available")
                            CoroutineScope(Dispatchers.Main).launch(statManager.exceptionHandler) {
                                // Dart receives "videoAvailabilityChanged" with the new Boolean.
                                // The closed and rewarded callbacks send "videoClosed" and
                                // "videoRewarded" with no arguments. The opened, started, ended,
                                // show-failed and clicked callbacks only log.
                                GoogleSignInHelper.pendingResult!!.invokeMethod("videoAvailabilityChanged", available, null)
                            }
                        }

                        override fun onRewardedVideoAdOpened() {
                            Timber.d("onRewardedVideoAdOpened")
                        }

                        override fun onRewardedVideoAdClosed() {
                            Timber.d("onRewardedVideoAdClosed")
                            CoroutineScope(Dispatchers.Main).launch(statManager.exceptionHandler) {
                                GoogleSignInHelper.pendingResult!!.invokeMethod("videoClosed", null, null)
                            }
                        }

                        override fun onRewardedVideoAdStarted() {
                            Timber.d("onRewardedVideoAdStarted")
                        }

                        override fun onRewardedVideoAdEnded() {
                            Timber.d("onRewardedVideoAdEnded")
                        }

                        override fun onRewardedVideoAdRewarded(placement: Placement?) {
                            Timber.d ("onRewardedVideoAdRewarded placementName=${placement?.placementName} rewardName=${placement?.rewardName}")
                            CoroutineScope(Dispatchers.Main).launch(statManager.exceptionHandler) {
                                Timber.d ("videoRewarded calling")
                                GoogleSignInHelper.pendingResult!!.invokeMethod("videoRewarded", null, null)
                            }
                        }

                        override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
                            Timber.e ("onRewardedVideoAdShowFailed ${error?.errorCode} ${error?.errorMessage}")
                        }

                        override fun onRewardedVideoAdClicked(placement: Placement?) {
                            Timber.d("onRewardedVideoAdClicked")
                        }
                    })
                    // Both ids start as the same string, and later "init" calls change only the
                    // dynamic one.
                    IronSource.setUserId(userIdString)
                    IronSource.setDynamicUserId(userIdString)
                    IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO)

                    // The flag is set only after init returns, so if init throws, the catch
                    // reports an error and the next "init" runs the full setup again.
                    GoogleSignInHelper.signInInProgress=true
                    val isVideoAvailable=IronSource.isRewardedVideoAvailable()
                    Timber.d("IronSource init $userIdString available=$isVideoAvailable")
                    result.success(isVideoAvailable)
                }
                "isVideoAvailable" -> result.success(IronSource.isRewardedVideoAvailable())
                "showRewardedVideo" -> {
                    // Arguments are a list [trackingId, placementName]. A missing element or a
                    // non-String value throws and comes back as a channel error. For example,
                    // ["abc", "Main"] shows placement "Main" with tracking_id "abc".
                    val args= call.arguments as List<*>
                    val trackingId= args[0] as String
                    val placementName= args[1] as String
                    val isAvailable= IronSource.isRewardedVideoAvailable()
                    Timber.d("showRewardedVideo placement=$placementName trackingId=$trackingId available=$isAvailable")
                    // When no video is ready, nothing is shown and Dart just gets false. Otherwise
                    // Dart gets true as soon as the show starts, and the reward arrives later as
                    // "videoRewarded".
                    if (isAvailable) {
                        IronSource.setRewardedVideoServerParameters(mapOf("tracking_id" to trackingId))
                        IronSource.showRewardedVideo(placementName)
                    }
                    result.success(isAvailable)
                }
                else -> result.notImplemented()
            }
        } catch (exception: Throwable) {
            // The exception's toString() becomes the error code, with no message or details.
            statManager.logThreadError("flutterChannel", Thread.currentThread(), exception)
            result.error(exception.toString(), null, null)
        }
    }
}
