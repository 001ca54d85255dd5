/*
 * Link-text function that returns null for any TermsLink it receives.
 */
package com.vk.auth.main

import app.auth.silent.TermsLink

val TermsTextDelegateCreateTermsHtmlLinks: (TermsLink) -> String? = { null }
