package com.vk.auth

import android.content.Intent
import android.os.Bundle
import app.auth.oauth.OAuthLauncher
import app.auth.oauth2.BaseOAuthPresenter
import app.auth.oauth2.BaseSberOAuthPresenter
import app.auth.oauth2.OAuthHandler
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.VkOAuthRouterInfo
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.VkOAuthServicePresenter
import com.vk.auth.oauth.VkOauthActivityDelegate
import com.vk.auth.oauth.strategy.EsiaOAuthStrategy
import com.vk.auth.oauth.strategy.OkOAuthStrategy

/**
 * The app's auth host activity: the auth library's config names it as the activity that shows
 * the auth screens (login/password, phone and email validation).
 */
open class VkClientAuthActivity : DefaultAuthActivity() {

    /**
     * Host of sign-in with an outside service; OAuthLauncher starts it with the service data in
     * the "oauthData" extra. The service's handler starts its sign-in and takes its result; an auth
     * code goes to the presenter, an error is shown on the activity's view (VkOauthActivityDelegate).
     */
    class OauthActivity : DefaultAuthActivity() {
        var handler: OAuthHandler? = null

        override fun openStartScreen(extras: Bundle) {
            val data = extras.getParcelable<VkOAuthRouterInfo>("oauthData") ?: return finish()
            val view = VkOauthActivityDelegate(this, data)
            val presenter = VkOAuthServicePresenter(data.oauthService)
            view.presenter = presenter
            presenter.attachView(view)
            handler = createHandler(data.oauthService, AuthLibBridge.authDelegate, presenter)
            handler?.onCreate(this, null) ?: finish()
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (handler?.onActivityResult(requestCode, resultCode, data) != true) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

        /** The handler of a service with a sign-in of its own; null for the others. */
        private fun createHandler(service: VkOAuthService, launcher: OAuthLauncher, presenter: VkOAuthServicePresenter): OAuthHandler? =
            when (service) {
                VkOAuthService.SBER -> object : BaseSberOAuthPresenter(launcher, this), VkOAuthServicePresenter.AuthCodeStrategy {
                    override fun onAuthCode(authCode: String, codeVerifier: String?) = presenter.onAuthCode(authCode, codeVerifier)
                    override fun onError(message: String) = presenter.showServiceError(message)
                }
                VkOAuthService.MAILRU -> object : BaseOAuthPresenter(launcher), VkOAuthServicePresenter.AuthCodeStrategy {
                    override fun onAuthCode(authCode: String, codeVerifier: String?) = presenter.onAuthCode(authCode, codeVerifier)
                    override fun onError(message: String) = presenter.showServiceError(message)
                }
                VkOAuthService.ESIA -> object : EsiaOAuthStrategy(launcher, this), VkOAuthServicePresenter.EsiaStrategy {
                    override fun onAuthCode(authCode: String, codeVerifier: String?) = presenter.onAuthCode(authCode, codeVerifier)
                    override fun onError(message: String) = presenter.showServiceError(message)
                }
                VkOAuthService.OK -> object : OkOAuthStrategy(launcher, this), VkOAuthServicePresenter.AuthCodeStrategy {
                    override fun onAuthCode(authCode: String, codeVerifier: String?) = presenter.onAuthCode(authCode, codeVerifier)
                    override fun onError(message: String) = presenter.showServiceError(message)
                }
                else -> null
            }
    }
}
