package app.vk.superapp.silent

import android.content.Context
import app.loginconfirmation.LoginConfirmationPresenter

/**
 * Settings of DefaultJalsaVelInfoSource, made by VkClientAuthLibConfig.Builder: the app context
 * the source binds the provider services with, and the login confirmation screen's config chosen
 * for the auth method.
 */
class InfoRow(val context: Context) {

    /** Without an external auth method this is the plain config of the app context. */
    var customLinks: LoginConfirmationPresenter.Config = LoginConfirmationPresenter.Config(context)
}
