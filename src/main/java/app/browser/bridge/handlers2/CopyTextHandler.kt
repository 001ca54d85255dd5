/*
 * Handles the bridge copy-text call. It puts the request's "text" value on the system clipboard as
 * plain text, then reports success through the bridge.
 */
package app.browser.bridge.handlers2

import android.content.ClipData
import android.content.ClipboardManager
import app.superapp.util.sendResponse
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import org.json.JSONObject

class CopyTextHandler : BaseBridgeHandler() {

  override fun handle(request: String) {
    val json = JSONObject(request)
    // If "text" is absent, optString returns a default instead of throwing.
    val text = json.optString("text")
    val clipboard = SuperappBrowserCore.app
      .getSystemService("clipboard") as ClipboardManager

    clipboard.setPrimaryClip(ClipData.newPlainText("Text", text))
    bridge?.sendResponse(JsApiMethodType.COPY_TEXT, JSONObject().put("result", true))
  }
}
