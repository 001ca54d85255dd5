package com.vk.auth.main

import app.auth.silent.TermsLink

open class VkClientLegalInfo(
    private val clientUserAgreementLink: String,
    private val clientPrivacyPolicyLink: String,
    val extraLink: String?
) {
    /**
     * Defaults to no extra links. Assign a supplier to add terms links.
     */
    var customLinks: () -> List<TermsLink> = { emptyList() }
    open fun getUserAgreementLink() = clientUserAgreementLink
    open fun getPrivacyPolicyLink() = clientPrivacyPolicyLink

    /** The client's support page, opened by the unavailable-account screens' support button. */
    @JvmField
    var clientSupportServiceLink: String? = null
}
