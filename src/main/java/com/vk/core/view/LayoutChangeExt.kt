package com.vk.core.view

import android.view.View

/** Runs [block] after every layout change of [view]. */
fun doOnLayoutChange(view: View, block: () -> Unit) {
    view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> block() }
}
