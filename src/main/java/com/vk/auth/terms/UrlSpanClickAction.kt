package com.vk.auth.terms

import android.text.style.URLSpan
import lib.kit.auth.terms.TermsTextListener

/**
 * Passes the url of a clicked [URLSpan] to the listener.
 */
internal class UrlSpanClickAction(private val urlSpan: URLSpan, private val listener: TermsTextListener) : () -> Unit {

    override fun invoke() {
        // A span with a null url is skipped, so the listener only gets non-null urls.
        if (urlSpan.url != null) {
            listener.onUrlClick(urlSpan.url)
        }
    }

}
