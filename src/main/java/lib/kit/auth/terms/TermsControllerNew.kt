package lib.kit.auth.terms

import android.content.Context
import android.net.Uri
import app.superapp.bridge.ServiceLocator
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.terms.LegalInfoOpenerDelegateFactory
import com.vk.auth.terms.TermsLinkClickHandler

/**
 * Opens what a terms text links to: the tags "service_terms" and "service_policy" open the client's
 * user agreement and privacy policy ([legalLinks]), any other link goes to the legal info opener
 * (TermsLinkClickHandler decides).
 */
class TermsControllerNew(context: Context) : TermsTextListener {

    /** The client's own legal documents (VkClientAuthLib.legalInfo), opened in the browser. */
    inner class LegalLinks {
        fun openTerms() = open(VkClientAuthLib.legalInfo.getUserAgreementLink())

        fun openPolicy() = open(VkClientAuthLib.legalInfo.getPrivacyPolicyLink())

        private fun open(url: String) {
            ServiceLocator.getBrowserOpener().openUrl(appContext, Uri.parse(url))
        }
    }

    val appContext: Context = context.applicationContext

    val legalLinks = LegalLinks()

    val legalInfoOpenerDelegate: LegalInfoOpenerDelegate by lazy(LegalInfoOpenerDelegateFactory(this))

    private val linkClickHandler = TermsLinkClickHandler(this)

    override fun onUrlClick(url: String) {
        linkClickHandler(url)
    }
}
