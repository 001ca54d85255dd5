/*
 * Forwards the OAuth service stage it was built with to any AuthCallbacks it is invoked on.
 */
package com.vk.auth.oauth

import app.auth.oauth.OAuthServiceStage
import app.auth.silent.AuthCallbacks

public class OnFinishCallback(private val oauthServiceStage: OAuthServiceStage) : (AuthCallbacks) -> Unit {

    public override fun invoke(callback: AuthCallbacks) {
        callback.onValidationStatus(oauthServiceStage)
    }

}
