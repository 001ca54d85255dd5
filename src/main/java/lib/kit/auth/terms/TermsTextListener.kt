package lib.kit.auth.terms

/**
 * Takes the url of a link clicked in a terms text (UrlSpanClickAction hands it on).
 */
interface TermsTextListener {
    fun onUrlClick(url: String)
}
