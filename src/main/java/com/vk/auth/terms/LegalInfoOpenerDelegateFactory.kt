/*
 * Zero-argument factory that builds a new LegalInfoOpenerDelegate from the terms controller's
 * application context on each call.
 */
package com.vk.auth.terms

import com.vk.auth.main.LegalInfoOpenerDelegate
import lib.kit.auth.terms.TermsControllerNew

/**
 * Creates the [LegalInfoOpenerDelegate] for the controller's application context.
 */
internal class LegalInfoOpenerDelegateFactory(private val links: TermsControllerNew) : () -> LegalInfoOpenerDelegate {

    override fun invoke(): LegalInfoOpenerDelegate {
        return LegalInfoOpenerDelegate(links.appContext)
    }

}
