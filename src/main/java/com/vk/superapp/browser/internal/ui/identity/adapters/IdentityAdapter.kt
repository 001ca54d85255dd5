/*
 * Shows the entries returned by identityContext.b_3.l for one cardType, optionally followed by a
 * single button row, and reports taps through selectCard. The item list is built once in the
 * constructor and never changed, so positions stay stable for the click handlers. Each item's a
 * value serves as its view type and is also a layout resource id, which onCreateViewHolder
 * inflates directly into a Holder or a ButtonHolder. Entry rows pass their id from c() to
 * selectCard, while the button row passes null in its place.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.my.mygamesapp.R
import com.vk.core.extensions.setClickAction
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import i.q.v.h.b.g.c.d.b
import i.q.v.h.b.g.c.d.e

internal class IdentityAdapter(
    private val identityContext: WebIdentityContext,
    private val cardType: String,
    private val selectedCardId: Int,
    private val selectCard: (
        String,
        Int?,
        WebIdentityContext
    ) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One item per stored card, plus an "add" button while more cards of this type are allowed
    private val items = identityContext.b_3.l(cardType).map {
        // Each entry becomes an e, so every position before the optional button holds an e; the
        // casts in binding and in the click handler rely on that.
        e(it)
    }.toMutableList<b>().also {
        // The button is appended after all entries, so when present it is always the last row.
        if (!identityContext.b_3.n(cardType)) {
            it.add(b(R.layout.vk_material_list_button_blue))
        }
    }


    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].a
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.vk_identity_item -> {
                val view = inflater.inflate(viewType, parent, false)
                Holder(view)
            }
            R.layout.vk_material_list_button_blue -> {
                val view = inflater.inflate(viewType, parent, false)
                ButtonHolder(view)
            }
            else -> {
                // Only the two layout ids above are accepted; an item with any other a value fails
                // when its row is created.
                throw IllegalStateException("unsupported this viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ButtonHolder) {
            // This cast works only while the button layout's root is a TextView; any other root
            // type throws here.
            val textView = holder.itemView as TextView
            textView.text = i.q.v.h.b.g.c.b.b(textView.context, cardType)
        } else if (holder is Holder) {
            val item = items[position] as e
            holder.titleView.text = item.b.i()
            holder.subtitleView.text = item.b.h()
            // Both branches set visibility because holders are recycled. With selectedCardId 5,
            // only the row whose c() is 5 shows the check and every other row hides it.
            if (selectedCardId == item.b.c()) {
                holder.checkView.visibility = View.VISIBLE
            } else {
                holder.checkView.visibility = View.GONE
            }
        }
    }


    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.title)
        val subtitleView: TextView = view.findViewById(R.id.subtitle)
        val checkView: ImageView = view.findViewById(R.id.check)

        init {

            checkView.run {
                val ctx = view.context
                // The !! throws at holder creation if the drawable cannot be loaded.
                val icon = AppCompatResources.getDrawable(ctx, R.drawable.vk_icon_done_24)!!
                // tints the check icon with the header color
                i.q.b.z.a.Q(
                    icon,
                    ContextCompat.getColor(
                        ctx,
                        R.color.vk_header_blue
                    ),
                    null,
                    2
                )
                setImageDrawable(icon)
            }
            view.setClickAction {
                // The position is read when the tap happens, not at bind time, so the id belongs
                // to the row currently shown.
                val item = items[adapterPosition] as e
                selectCard(cardType, item.b.c(), identityContext)
            }
        }
    }

    inner class ButtonHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {

            view.setClickAction {
                selectCard(cardType, null, identityContext)
            }
        }
    }
}
