/*
 * Handles three WebView chrome events for the browser. File inputs are routed to the FileChooser,
 * which keeps the one pending path callback. Camera capture is granted only when the app already
 * holds CAMERA. Console output and the permission outcome are logged only while FlagHolder.enabled
 * is set, and reaching full load progress notifies the view callback.
 */
package app.browser.chrome

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.browser.webview.BrowserWebClientBase
import app.browser.webview.FileChooser
import app.browser.webview.FlagHolder
import app.superapp.bridge.filechooser.FileChooserHandler
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.utils.WebLogger
import androidx.core.content.ContextCompat

/**
 * WebChromeClient браузера: пишет консоль страницы в лог, выдаёт доступ к камере
 * для VIDEO_CAPTURE и открывает выбор файлов через [FileChooser].
 */
class BrowserChromeClient(
    @JvmField val callback: VkBrowserView.Callback,
    @JvmField val fileChooser: FileChooserHandler
) : BrowserWebClientBase() {
    /**
     * Выбор файлов для {@code <input type="file">} выполняет наш [FileChooser].
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?
    ): Boolean {
        super.onShowFileChooser(webView, filePathCallback, params)
        // This cast throws if the handler is not a FileChooser. It runs outside the try, so such
        // an exception propagates to the caller.
        val chooser = fileChooser as FileChooser
        var chooseFlag: Boolean
        try {
            val prev = chooser.filePathCallback
            // Answering the earlier request with null cancels it before the new callback replaces
            // it.
            prev?.onReceiveValue(null)
            chooser.filePathCallback = filePathCallback

            val typesCount = params?.acceptTypes?.size ?: 0
            val acceptTypes =
                if (typesCount > 0) {
                    val first: String = params!!.acceptTypes[0]
                    if (first.isNotEmpty()) first.split(",").toTypedArray() else arrayOf("*/*")
                } else {
                    arrayOf("*/*")
                }

            // When params is null, capture defaults to enabled and the mode defaults to MODE_OPEN.
            chooser.open(
                acceptTypes,
                params?.isCaptureEnabled ?: true,
                params?.mode ?: WebChromeClient.FileChooserParams.MODE_OPEN
            )
            chooseFlag = true
        } catch (t: Throwable) {
            val sb = StringBuilder("error on file chooser: ")
            sb.append(t.message)
            val msg = sb.toString()
            if (FlagHolder.enabled) {
                WebLogger.error(msg)
            }
            // The stored callback is cleared only if it is still the one set above, and then that
            // callback is answered with null.
            if (chooser.filePathCallback === filePathCallback) {
                chooser.filePathCallback = null
            }
            filePathCallback?.onReceiveValue(null)
            // Returning true in both paths tells the WebView this request's callback has been or
            // will be answered.
            chooseFlag = true
        }
        return chooseFlag
    }

    override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
        if (msg != null) {
            // The log line has the form "message, line, source".
            val str = msg.message() + ", " + msg.lineNumber() + ", " + msg.sourceId()
            if (FlagHolder.enabled) {
                WebLogger.debug(str)
            }
        }

        // The return value comes from the superclass, so logging here does not change how the
        // console message is handled.
        val returnValue = super.onConsoleMessage(msg)
        return returnValue
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        var handled = false
        if (request != null) {
            val resources: Array<String> = request.resources
            val n = resources.size
            var i = 0
            while (i < n) {
                val s: String = resources[i]
                // Only VIDEO_CAPTURE is ever granted, even if the request also lists other
                // resources.
                if (s == "android.webkit.resource.VIDEO_CAPTURE") {
                    val frame: FrameLayout? = container
                    val ctx =
                        frame?.context

                    // The check fails when the container or its context is missing, or when CAMERA
                    // has not been granted to the app.
                    val permissionGranted = (frame != null && ctx != null &&
                            ContextCompat.checkSelfPermission(
                                ctx,
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                            )

                    if (permissionGranted) {
                        request.grant(arrayOf("android.webkit.resource.VIDEO_CAPTURE"))
                        handled = true
                        // The loop stops at the first grant, and the method returns without
                        // calling super.
                        break
                    } else {
                        // нет разрешения на камеру — сообщаем колбэку и продолжаем перебор
                        callback.onCameraPermissionRequired()
                    }
                }
                i++
            }

            if (handled) {
                if (FlagHolder.enabled) {
                    WebLogger.debug("onPermissionRequest")
                }
                return
            }
        }

        // Requests that were not granted, including null ones, are handed to the superclass.
        super.onPermissionRequest(request)
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
        // onPageLoaded is called each time progress reports exactly 100.
        if (progress == 100) {
            callback.onPageLoaded()
        }
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
