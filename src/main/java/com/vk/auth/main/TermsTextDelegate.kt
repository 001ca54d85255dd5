/*
 * Builds the consent sentence shown beside a button from the auth model's legal links. It chooses
 * among three string resources according to how many links there are.
 */
package com.vk.auth.main

import android.content.Context
import androidx.annotation.StringRes
import app.auth.silent.TermsLink
import com.vk.auth.internal.AuthLibBridge

class TermsTextDelegate(
        @StringRes private val multiTermsTextRes: Int,
        @StringRes private val singleTermsTextRes: Int,
        @StringRes private val noTermsTextRes: Int
) {

    /**
     * getLegalLinks is called once, at construction. The function it returns is invoked again on
     * each build, so each sentence uses the current link list.
     */
    val termsProvider = AuthLibBridge.authModel.getLegalLinks()

    /**
     * With no links, only the button text is formatted. With one link, that link fills the
     * single-link resource. With three links, the first two are joined as "a, b" and the last is
     * passed separately to the multi-link resource.
     */
    fun createTermsText(context: Context, buttonText: String): String = if (termsProvider().isEmpty()) {
        context.getString(noTermsTextRes, buttonText)
    } else {
        val termsLinks = createTermsHtmlLinks { null }
        if (termsLinks.size > 1) {
            val privacy = termsLinks.last()
            val boba = termsLinks.dropLast(1).joinToString(separator = ", ")
            context.getString(multiTermsTextRes, buttonText, boba, privacy)
        } else {
            context.getString(singleTermsTextRes, buttonText, termsLinks.single())
        }
    }

    fun createTermsHtmlLinks(linkText: (TermsLink) -> String?) = termsProvider.invoke()
        .map { String.format("<a href=%s>%s</a>", null, linkText(it)) }

}
