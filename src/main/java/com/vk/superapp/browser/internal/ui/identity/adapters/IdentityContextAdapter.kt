/*
 * Builds a fixed list: a header, then one row per entry of identityContext.a_4, in that order. For
 * each entry, identityContext.c(preferences, entry) is consulted; a null result yields a c item
 * and a non-null one a g_2 built from the returned value. Item a values choose among three view
 * types: the header constant, created in code, and two inflated layouts. Tapping either kind of
 * row calls clickIdentity with the context and that row's type string, while the header has no
 * click handler. The list is computed once, so later changes in the context appear only in a new
 * adapter.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.my.mygamesapp.R
import com.vk.core.extensions.setClickAction
import com.vk.core.preference.Preference
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.browser.internal.ui.identity.views.IdentityHeaderView
import i.q.v.h.b.g.c.d.a
import i.q.v.h.b.g.c.d.b
import i.q.v.h.b.g.c.d.c
import i.q.v.h.b.g.c.d.g_2

internal class IdentityContextAdapter(
    private val identityContext: WebIdentityContext,
    private val clickIdentity: (
        WebIdentityContext,
        String
    ) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Header first, then for every requested type either the stored card or an "add" item
    private val items = run {
        // The preference value is read once here and shared by every lookup below.
        val preferences = Preference.e.value
        mutableListOf<b>().apply {
            // The header always sits at position 0, so with three entries in a_4 the list holds
            // four items and entry i appears at position i + 1.
            add(a(identityContext.c))
            identityContext.a_4.mapTo(this) {
                val card = identityContext.c(preferences, it)
                if (card == null) {
                    c(it)
                } else {
                    g_2(card)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].a
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderHolder -> {
                item as a
                val view = holder.itemView as IdentityHeaderView
                val app = item.b
                // loads the app icon into the header
                (view.a_4 as i.q.v.g.b0.d).g(
                    app.c.c(150).a_4,
                    VKImageController.ImageParams(14.0f, false, R.drawable.vk_default_placeholder_12, 0.0f, 0, null)
                )
                // The title string is formatted with app.b inserted as its argument.
                view.b_3.text = view.context.getString(R.string.vk_apps_request_access_title, app.b)
                // The message depends only on identityContext.d(), not on which entries already
                // have stored data.
                if (identityContext.d()) {
                    view.setMessage(R.string.vk_identity_desc)
                } else {
                    view.setMessage(R.string.vk_apps_request_data_card_subtitle)
                }
            }
            is AddIdentityHolder -> {
                item as c
                // Both texts come from the same type string, through one helper for the title and
                // a different one for the add label.
                holder.titleView.text = i.q.v.h.b.g.c.b.d(holder.titleView.context, item.b)
                holder.addView.text = i.q.v.h.b.g.c.b.b(holder.addView.context, item.b)
            }
            is IdentityHolder -> {
                item as g_2
                holder.titleView.text = i.q.v.h.b.g.c.b.d(holder.titleView.context, item.b.j())
                val context = holder.selectedView.context
                val labelText = item.b.i()
                val value = item.b.h()
                // With label "Home" and value "Street 1", the text becomes "Home · Street 1" and
                // the gray span runs from index 4 to the end. The separator and the value turn
                // gray while the label keeps the default color. With a null or empty value, only
                // the label is shown and no span is applied.
                holder.selectedView.text = if (value.isNullOrEmpty()) {
                    SpannableString(labelText)
                } else {
                    SpannableString(
                        "$labelText · $value"
                    ).apply {
                        val spanStart = labelText.length
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.vk_gray_400)),
                            spanStart,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                // The header is built in code rather than inflated, so its layout params are set
                // by hand to fill the width and wrap its height.
                val view = IdentityHeaderView(parent.context, null, 0).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                HeaderHolder(view)
            }
            R.layout.vk_identity_card_item -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                IdentityHolder(view)
            }
            R.layout.vk_add_identity_card_item -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                AddIdentityHolder(view)
            }
            else -> {
                // Any item whose a value matches none of the three types fails here.
                throw IllegalStateException("unsupported this viewType")
            }
        }
    }


    inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AddIdentityHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.title)
        val addView: TextView = view.findViewById(R.id.add_item)

        init {
            addView.apply {
                val context = titleView.context
                // The drawable goes in the left slot, ahead of the add label text.
                setCompoundDrawablesWithIntrinsicBounds(
                    i.q.m.a.b(context, R.drawable.vk_icon_cancel_16, R.attr.vk_accent),
                    null,
                    null,
                    null
                )
            }
            view.setClickAction {
                // The position is read at tap time; the cast holds because only c items are bound
                // to this holder type.
                val item = items[adapterPosition] as c
                clickIdentity(identityContext, item.b)
            }
        }
    }

    inner class IdentityHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.title)
        val selectedView: TextView = view.findViewById(R.id.selected_item)

        init {
            selectedView.apply {
                val context = selectedView.context
                val icon = i.q.m.a.b(context, R.drawable.vk_icon_dropdown_24, R.attr.vk_icon_outline_secondary)
                // The dropdown icon goes in the right slot, after the selected text.
                setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            }
            view.setClickAction {
                val item = items[adapterPosition] as g_2
                // This passes the same type string that titled the row, so both row kinds report
                // taps by type.
                clickIdentity(identityContext, item.b.j())
            }
        }
    }

    private companion object {
        /**
         * This value must differ from the two layout ids used as view types. This branch is
         * checked first, so a layout id equal to it would have its rows built as headers.
         */
        private const val VIEW_TYPE_HEADER = 3
    }

}
