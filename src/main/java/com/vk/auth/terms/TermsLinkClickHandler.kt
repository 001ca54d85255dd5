package com.vk.auth.terms

import lib.kit.auth.terms.TermsControllerNew

/**
 * Opens the legal document that belongs to a clicked link tag.
 */
internal class TermsLinkClickHandler(private val links: TermsControllerNew) : (String) -> Unit {

    override fun invoke(tag: String) {
        // Two fixed tags open the terms or the policy; any other tag goes to
        // legalInfoOpenerDelegate unchanged.
        when (tag) {
            "service_terms" -> links.legalLinks.openTerms()
            "service_policy" -> links.legalLinks.openPolicy()
            else -> links.legalInfoOpenerDelegate.open(tag)
        }
    }

}
