package com.vk.superapp.browser.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.browser.data.LoadResult
import app.browser.view2.MiniAppView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge

/**
 * Fragment that shows a web page or a mini app: a WebView with the url from its arguments (see
 * createArgs). Subclasses supply the JavaScript bridge of the page (provideBridge) and what
 * happens when the page closes (createCloser, setCloser).
 */
open class VkBrowserFragment : Fragment() {

    /**
     * State of the mini app the page belongs to, handed to the bridge. Null while the fragment
     * shows a plain page: handlers reached through the bridge then find no app and skip their work.
     */
    protected open val superappAnalytics: MiniAppView.AppState? = null

    /** Bridge of the page, made by provideBridge when the view is created. */
    var bridge: JsVkBrowserBridge? = null
        private set

    /** Runs with the result when the page closes; made by createCloser when the view is created. */
    var onClose: ((LoadResult) -> Unit)? = null
        private set

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        this.webView = webView
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bridge = provideBridge()
        onClose = createCloser()
        arguments?.getString(KEY_TITLE)?.let { activity?.title = it }
        val webView = this.webView ?: return
        // After a restart the WebView brings back its own page and history.
        if (savedInstanceState?.let { webView.restoreState(it) } == null) {
            arguments?.getString(KEY_URL)?.let { webView.loadUrl(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        bridge?.release()
        bridge = null
        super.onDestroyView()
    }

    /** The bridge the page talks to; the base one serves superappAnalytics. */
    protected open fun provideBridge(): JsVkBrowserBridge = JsVkBrowserBridge(superappAnalytics)

    /** What runs when the page closes; the base one closes the hosting screen. */
    protected open fun createCloser(): (LoadResult) -> Unit = { activity?.onBackPressed() }

    /** Replaces what runs when the page closes. */
    open fun setCloser(closer: (LoadResult) -> Unit) {
        onClose = closer
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_REF = "ref"

        /** Arguments that open url. */
        fun createArgs(url: String): Bundle {
            val args = Bundle()
            args.putString(KEY_URL, url)
            return args
        }

        /**
         * A fragment that opens the mini app at url, its launch url, under the app's title. ref
         * says where the app was opened from (MiniAppEntryPoint) and stays with the arguments.
         */
        fun newInstance(app: WebApiApplication, url: String, ref: String?): VkBrowserFragment {
            val args = createArgs(url)
            args.putString(KEY_TITLE, app.title)
            args.putString(KEY_REF, ref)
            val fragment = VkBrowserFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
