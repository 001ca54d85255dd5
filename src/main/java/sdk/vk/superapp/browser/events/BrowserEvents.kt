package sdk.vk.superapp.browser.events

import app.bridge.requests.MethodRegistry

/** The browser's event bus: the method registry's subject, on which granted permissions and other calls travel to the page. */
object BrowserEvents {
    @JvmField
    val bus = MethodRegistry.registry
}
