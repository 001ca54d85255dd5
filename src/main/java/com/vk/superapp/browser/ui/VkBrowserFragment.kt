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
 * createArgs). A mini app (newInstance, e.g. a pinned shortcut's) gets its page as the browser
 * activity's does (MiniAppPage: the app's bridge as the WebView's JavaScript interface, the app's
 * state). Subclasses supply the JavaScript bridge of a plain page (provideBridge) and what happens
 * when the page closes (createCloser, setCloser).
 */
open class VkBrowserFragment : Fragment() {

    /**
     * State of the mini app the page belongs to (its MiniAppPage), handed to the bridge. Null while
     * the fragment shows a plain page: handlers reached through the bridge then find no app and skip
     * their work.
     */
    protected open val superappAnalytics: MiniAppView.AppState?
        get() = page

    /** The mini app newInstance opens; null for a plain page. */
    private var app: WebApiApplication? = null

    /** The mini app's page once set up, null for a plain page. */
    var page: MiniAppPage? = null
        private set

    /** Bridge of the page, made by provideBridge when the view is created (a mini app's: its page's). */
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
        onClose = createCloser()
        arguments?.getString(KEY_TITLE)?.let { activity?.title = it }
        val webView = this.webView ?: return
        val app = this.app
        if (app != null) {
            // The page adds its own fragment to the activity, whose manager is adding this one now:
            // the page is set up right after.
            webView.post { if (this.webView === webView) openApp(app, webView) }
            return
        }
        bridge = provideBridge().also { webView.addJavascriptInterface(it, MiniAppPage.JS_INTERFACE_NAME) }
        // After a restart the WebView brings back its own page and history.
        if (savedInstanceState?.let { webView.restoreState(it) } == null) {
            arguments?.getString(KEY_URL)?.let { webView.loadUrl(it) }
        }
    }

    /** The mini app's page on webView at the url of the arguments, with the app's bridge (as VkBrowserActivity.openApp). */
    private fun openApp(app: WebApiApplication, webView: WebView) {
        val page = MiniAppPage(requireActivity(), webView, app, requireArguments().getString(KEY_URL)!!, arguments?.getString(KEY_REF))
        this.page = page
        bridge = page.bridge
        page.bridge.browserView.containerView = requireActivity().findViewById(android.R.id.content)
        page.load()
    }

    override fun onResume() {
        super.onResume()
        page?.onResume()
    }

    override fun onPause() {
        page?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        page?.onDestroy()
        page = null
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
         * A fragment that opens the mini app at url, its launch url, under the app's title, with the
         * app's page and bridge (MiniAppPage). ref says where the app was opened from
         * (MiniAppEntryPoint) and stays with the arguments.
         */
        fun newInstance(app: WebApiApplication, url: String, ref: String?): VkBrowserFragment {
            val args = createArgs(url)
            args.putString(KEY_TITLE, app.title)
            args.putString(KEY_REF, ref)
            val fragment = VkBrowserFragment()
            fragment.arguments = args
            fragment.app = app
            return fragment
        }
    }
}
