package com.vk.core.ui.holder

import android.content.Context
import android.view.View
import app.core.ui.recycler.delegates.ItemHolder

/** Base of the checkout list rows: a holder around [view] that binds one model. */
abstract class ViewHolderBase<T>(view: View) : ItemHolder<T>(view) {
    /** Context of the row's view. */
    fun getContext(): Context = itemView.context
}
