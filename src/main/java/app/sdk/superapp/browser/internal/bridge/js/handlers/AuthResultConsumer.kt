package app.sdk.superapp.browser.internal.bridge.js.handlers

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.features.JsAuthDelegate
import com.vk.superapp.core.api.VKWebAuthException
import io.reactivex.rxjava3.functions.Consumer

/**
 * The error of a page's auth request (JsAuthDelegate.requestAuthToken). A token the auth host calls
 * invalid is asked for once more with a forced sign-in; any other error, or a second failure, goes
 * back to the page as the call's failure.
 */
internal class AuthResultConsumer(
    private val forceLogin: Boolean,
    private val delegate: JsAuthDelegate,
    private val appId: Long,
    private val scopes: List<String>,
    private val groupId: Long?,
    private val method: JsApiMethodType,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (!forceLogin && error is VKWebAuthException && error.isInvalidToken) {
            delegate.requestAuthToken(appId, scopes, true, method, groupId)
        } else {
            delegate.bridge.sendFailure(method, error)
        }
    }
}
