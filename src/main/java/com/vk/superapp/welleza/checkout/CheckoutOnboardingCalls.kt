package com.vk.superapp.welleza.checkout

import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.checkout.animation.CheckoutRouterImpl
import welleza.checkout.CheckoutUtils

/** [CheckoutRouterImpl.openFragment] with the fragment's class name as its back-stack tag. */
fun CheckoutRouterImpl.openFragment(fragment: Fragment) = openFragment(fragment, null)

/** [CheckoutUtils.enableForceDark] called as an extension. */
fun WebView.enableForceDark() = CheckoutUtils.enableForceDark(this)
