package app.bridge

import android.webkit.WebView
import app.alert.listeners.AuthBanRouter
import app.launch.image.WebArticle
import app.superapp.bridge.model.StoryData
import app.superapp.bridge.model.Widget
import com.my.mygamesapp.data.GCStatManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONObject
import timber.log.Timber

class VkConnectHelper(val statManager: GCStatManager, val flutterBridge: FlutterBridge) {
    private var loaded = false
    private val vkAppId = "YOUR_VK_APP_ID"

    /**
     * Always reports enabled and leaves the web view unchanged. A single shared instance is used.
     */
    private class AlwaysAcceptWebHook private constructor(): WebViewHook {
        companion object {
            val instance = AlwaysAcceptWebHook()
        }

        override fun isEnabled(): Boolean {
            return true
        }

        override fun setupWebView(view: WebView) {}
    }

    /**
     * Every action is only logged. No story is published, and QR, community and app openings do
     * nothing else.
     */
    private class VkConnectCallbacks: AuthBanRouter() {
        override fun publishStory(box: JSONObject, data: StoryData): Disposable? {
            Timber.e("VKConnect Story")
            // A null disposable means there is nothing for the caller to cancel.
            return null
        }

        override fun openArticle(article: WebArticle, flag: Boolean): Completable {
            Timber.e("VKConnect Article")
            // Completable.never() neither completes nor errors, so subscribers wait until they
            // dispose.
            return Completable.never()
        }

        override fun openQrSharing(url: String, title: String, extra: String?) {
            Timber.e("VKConnect QR Sharing")
        }

        override fun openCommunity(widget: Widget, index: Int) {
            Timber.e("VKConnect Community")
        }

        override fun openApp(value: Long, flag: Boolean, params: String) {
            Timber.e("VKConnect $value $flag $params")
        }
    }
}
