/*
 * Shows the list from a.b(context) as checkable rows, with the item from a.c(context, list) placed
 * at index 0, so every other entry shifts down one place. A row is checked when its a_4 equals
 * selectedCountryId. A tap builds a new WebCountry from the row's fields and hands it to
 * selectCountry. Setting selectedCountryId sends no change notification, so it only affects rows
 * bound afterwards.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setClickAction
import com.vk.superapp.api.dto.identity.WebCountry
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView
import i.q.b.a0.a

internal class IdentityCountryAdapter(
    context: Context,
    private val selectCountry: (WebCountry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // All countries, with the default one inserted at the top
    private val countries = a.b(context).toMutableList().also {
        val defaultItem = a.c(context, it)
        it.add(0, defaultItem)
    }

    /**
     * Null leaves every row unchecked.
     */
    var selectedCountryId: Int? = null

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = countries[position]
        (holder as Holder).itemView.run {
            val isSelected = selectedCountryId != null && selectedCountryId == item.a_4
            this as CheckedTextView
            text = item.d
            isChecked = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is only one view type, so viewType is ignored and each row is a CheckedTextView
        // created in code.
        val view = CheckedTextView(parent.context, null, 0)

        return Holder(view)
    }


    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.setClickAction {
                val country = countries[adapterPosition]
                selectCountry(WebCountry(country.a_4, country.d, country.c, country.b, false))
            }
        }
    }
}
