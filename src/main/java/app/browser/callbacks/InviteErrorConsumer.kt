/*
 * Turns a failed invite request into a SHOW_INVITE_BOX error for the page and reports every
 * requested id as nonSentIds.
 */
package app.browser.callbacks

import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONException

/**
 * Сообщает об ошибке SHOW_INVITE_BOX, передавая id, которым приглашение не отправлено.
 */
internal class InviteErrorConsumer(
    private val uids: List<Long>,
    private val bridge: VkBrowserView
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val nonSentIds = uids.toTypedArray()
        val baseData = Pair("nonSentIds", nonSentIds)
        // This is null for any throwable that is not a VKApiExecutionException, so those always
        // fall to the else branch.
        val error = (e as? VKApiExecutionException)?.code
        // The API code -1 maps to CONNECTION_LOST and 24 to USER_DENIED. Any other case becomes
        // INVALID_PARAMS for a JSONException and UNKNOWN_ERROR otherwise.
        val errorCode = when (error) {
            -1 -> VkAppsErrors.Client.CONNECTION_LOST
            24 -> VkAppsErrors.Client.USER_DENIED
            else -> if (e is JSONException) VkAppsErrors.Client.INVALID_PARAMS else VkAppsErrors.Client.UNKNOWN_ERROR
        }
        bridge.presenter.sendError(JsApiMethodType.SHOW_INVITE_BOX, errorCode, baseData)
    }
}
