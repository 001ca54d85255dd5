/*
 * Starts sign-in flows with external identity providers from an Android context, either by opening
 * the auth activity class given at construction or by calling a provider-specific manager
 * directly. The service set passed in decides which services this class opens the activity for and
 * which it leaves to the caller. External authorization runs in two modes: the web mode
 * asynchronously fetches config and request data before launching, while the provider-app mode
 * builds a URI and launches at once. Several entry points cast the context to Activity, so they
 * must be called with an activity.
 */
package app.auth.oauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.auth.core.AppInfo
import app.auth.oauth.request.ExternalAuthRequest
import app.auth.oauth.request.ExternalAuthUrlMapper
import app.auth.oauth.request.ResultCache
import app.superapp.utils.executeWithLoader
import app.vkauth.model.VkEsiaSignature
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthGoal
import com.vk.auth.oauth.VkOAuthRouterInfo
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.auth.oauth.esia.VkEsiaUriHelper
import com.vk.auth.oauth.sber.VkPkceUtils
import com.vk.auth.oauth.sber.VkSberOauthManager
import com.vk.auth.oauth.sber.VkSberUriBuilder
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.oauth.vk.VkExternalOauthManager
import com.vk.oauth.mail.VkMailOAuthHelper
import com.vk.oauth.ok.VkOkAuthActivity
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.jalsavel.JalsaVelInfo
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.security.SecureRandom
import java.util.UUID
import ru.ok.android.sdk.Odnoklassniki

/**
 * Services listed in handleByService are skipped by startAuthIfUnhandled and startServiceAuth,
 * which return false so the caller can handle them itself.
 */
class OAuthLauncher(
    context: Context,
    val oauthActivityClass: Class<out DefaultAuthActivity>,
    val handleByService: Collection<VkOAuthService>
) {
    private val appContext: Context = context.applicationContext

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and Android
     * refuses to start an activity from a non-activity context without it. The activity reads
     * everything it needs from the "oauthData" extra.
     */
    fun startOAuthActivity(service: VkOAuthService, context: Context, info: JalsaVelInfo?, bundle: Bundle?, goal: VkOAuthGoal) {
        val routerInfo = VkOAuthRouterInfo(service, info, bundle, goal)
        context.startActivity(
            Intent(context, oauthActivityClass)
                .putExtra("oauthData", routerInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Returns true only when the activity was started, always with the AUTH goal. For example, a
     * service contained in handleByService gives false and nothing is launched.
     */
    fun startAuthIfUnhandled(service: VkOAuthService, context: Context, jalsaVelInfo: JalsaVelInfo?, callback: Bundle?): Boolean =
        if (service !in handleByService) {
            startOAuthActivity(service, context, jalsaVelInfo, callback, VkOAuthGoal.AUTH)
            true
        } else {
            false
        }

    fun startVkLogin(
        context: Context
    ) {
        val pairs = mapOf("from" to "vkc")
        // Throws ClassCastException if the context is not an Activity.
        AppInfo.getInstance().startLogin(context as Activity, pairs)
    }

    fun startMailSilentLogin(
        context: Context,
        jalsaVelInfo: JalsaVelInfo,
        onSuccess: (String, String) -> Unit,
        onError: (String) -> Unit
    ) {
        // jalsaVelInfo.mailProviderUuid must be set; a null value throws NullPointerException
        // before any login starts.
        VkMailOAuthHelper.startSilentLogin(jalsaVelInfo.mailProviderUuid!!, onSuccess, onError)
    }

    fun startSberAuth(
        context: Context
    ) {
        // PKCE: only the derived challenge goes into the URI, while the verifier is handed to
        // startAuth so that a later code exchange can prove it matches. A new verifier, state and
        // nonce are made on every call.
        val codeVerifier = VkPkceUtils.generateRandomCodeVerifier(SecureRandom())
        val codeChallenge = VkPkceUtils.deriveCodeVerifierChallenge(codeVerifier)
        val builder = VkSberUriBuilder()
            .clientID(VkSberOauthManager.getSberClientId(context))
            .scope(VkSberOauthManager.getSberScopes(context))
            .state(UUID.randomUUID().toString())
            .nonce(UUID.randomUUID().toString())
            .redirectUri(VkSberOauthManager.getSberRedirectUrl(context))
            .codeChallenge(codeChallenge)
            .codeChallengeMethod(VkPkceUtils.getCodeChallengeMethod())
        VkSberOauthManager.startAuth(context as Activity, codeVerifier, builder)
    }

    fun startExternalAuthFlow(
        context: Activity,
        callback: Bundle?,
        onCancel: () -> Unit
    ): Disposable {
        // Both the bundle and its "vk_start_arg" parcelable are required; if either is missing,
        // IllegalArgumentException is thrown before any request is built.
        requireNotNull(callback)
        val startArg = requireNotNull(callback.getParcelable<VkExternalAuthStartArgument>("vk_start_arg"))
        val appId = SuperappApiCore.appId
        // One id per attempt, used both as the request's uuid and in the launch, so the result can be
        // matched to this request.
        val uuid = UUID.randomUUID().toString()
        val url = VkExternalOauthManager.getVkExternalRedirectUrl(context)
        return when (startArg) {
            is VkExternalAuthStartArgument.OpenWeb -> {
                val sid = startArg.sid
                // A start argument that carries a sid gets a SidRequest; otherwise the same data
                // is sent without it.
                val request = if (sid != null) {
                    ResultCache.Request.SidRequest(
                        sid,
                        appId,
                        uuid,
                        url
                    )
                } else {
                    ResultCache.Request.PlainRequest(
                        appId,
                        uuid,
                        url
                    )
                }
                val resultStore = AuthLibBridge.authRouter
                val authRequestInfoSingle = resultStore.singleResult(request)
                val configSingle = resultStore.config(request)
                // zip waits for both the config and the request info and then maps them to the
                // site URL. The launch runs on the main thread because it starts an activity.
                // Disposing the returned handle calls onCancel, and errors go to
                // ActivityErrorConsumer.
                Single
                    .zip(
                        configSingle,
                        authRequestInfoSingle,
                        ExternalAuthUrlMapper(request, resultStore)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose { onCancel() }
                    .executeWithLoader(context)
                    .subscribe({ websiteUrl ->
                        launchExternalAuth(context, uuid, websiteUrl)
                    }, ActivityErrorConsumer(context, onCancel))
            }
            is VkExternalAuthStartArgument.OpenProvider -> {
                val request = ExternalAuthRequest().apply {
                    this.uuid = uuid
                    redirectUrl = url
                }
                // The URI uses the provider app's package as its scheme, so that app resolves the
                // launch; request.build then adds the uuid and redirect URL.
                val htmlAuthUri = Uri.Builder()
                    .scheme(startArg.appPackage)
                    .authority("vkcexternalauth").build()
                val buildUri = request.build(htmlAuthUri.buildUpon())
                VkExternalOauthManager.startAuth(context, buildUri, true, uuid)
                // Nothing asynchronous runs in this branch, so an already-disposed handle is
                // returned.
                Disposable.disposed()
            }
        }
    }

    fun startServiceAuth(service: VkOAuthService, context: Context, callback: Bundle?) =
        startAuthIfUnhandled(service, context, null, callback)

    companion object {

        fun launchExternalAuth(
            context: Activity,
            uuid: String,
            it: Uri
        ) {
            VkExternalOauthManager.startAuth(context, it, false, uuid)
        }

        // The URI is built from the signature's secret, scope, state and timestamp together with
        // the current sign-up provider. The context must be an Activity.
        fun startEsiaAuth(launcher: OAuthLauncher, context: Context, signature: VkEsiaSignature) {
            val uri = VkEsiaUriHelper.buildUri(
                context,
                signature.secret,
                signature.scope,
                signature.state,
                signature.timestamp,
                AuthLibBridge.signUpProvider
            )
            VkEsiaOauthManager.startAuth(context as Activity, uri)
        }

        fun startOkAuth(launcher: OAuthLauncher, context: Context, appKey: String) {
            // A blank key fails fast, before any SDK instance is created or any activity is
            // started.
            if (appKey.isBlank()) throw IllegalStateException("OK app key should not be empty! Add vk_odnoklassniki_app_key in resources or call config.setOkAppKeyProvider with correct provider on SAK init.")
            val appId = VkOkOauthManager.getAppId(context)
            val redirectUri = VkOkOauthManager.getOkRedirectUri()
            // The SDK instance is created first, so it already exists when the auth activity
            // starts.
            Odnoklassniki.createInstance(context, appId, appKey)
            VkOkAuthActivity.startAuth(context as Activity, appId, appKey, redirectUri)
        }
    }
}
