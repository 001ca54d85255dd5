package sdk.vk.superapp.browser

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.VkAppsErrors

/** Whether the page may use the method (the bridge's access check, which answers ACCESS_DENIED when not). */
fun JsVkBrowserCoreBridge.isMethodAvailable(type: JsApiMethodType): Boolean = checkAccess(type, true)

/** Answers the method with a client error. */
fun JsVkBrowserCoreBridge.sendMethodError(type: JsApiMethodType, error: VkAppsErrors.Client) = sendError(type, error)
