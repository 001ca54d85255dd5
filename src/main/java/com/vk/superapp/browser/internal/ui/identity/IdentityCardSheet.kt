/*
 * Shows a mini app's identity card request in a dialog and answers the page through the bridge.
 * The dialog holds one view at a time: the card (asked types plus Send), one type's card list, or
 * the editor, and each screen replaces the whole content through setContent. Chosen cards live in
 * the preferences by way of WebIdentityContext. Edits and deletes run through the current
 * IdentityPresenter, which reports back through the IdentityView callbacks. Those callbacks update
 * the card data in place and return to the card. Call show() once; dismissing the dialog disposes
 * the presenter's work and, unless Send ran first, reports USER_DENIED.
 */
package com.vk.superapp.browser.internal.ui.identity

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.identity.card.IdentityPresenter
import browser.identity.card.IdentityView
import com.my.mygamesapp.R
import com.vk.core.preference.Preference
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.ui.identity.adapters.IdentityAdapter
import com.vk.superapp.browser.internal.ui.identity.adapters.IdentityContextAdapter
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONObject

/**
 * The identity card sheet of a page's GetPersonalCard call (MiniAppPage.showIdentityRequest): the
 * asked types with the card chosen for each (IdentityContextAdapter); a type's row opens its cards
 * (IdentityAdapter: a tap chooses one, a long tap edits it, the last row adds one) or, with none,
 * the editor. Saves and deletes go through IdentityPresenter. "Send" answers the page with the
 * chosen card of each asked type that has one ({"phone": {...}, "email": {...}, "address": {...}});
 * closed without it, the page gets USER_DENIED.
 */
class IdentityCardSheet(
    private val activity: Activity,
    private val bridge: JsVkBrowserBridge,
    types: List<String>,
    data: WebIdentityCardData,
    app: WebApiApplication
) : IdentityView {

    private val identityContext = WebIdentityContext(types, data, app)
    private val preferences: SharedPreferences = Preference.e.value
    /** Back on a type's cards or in the editor goes back to the card; on the card it closes the sheet. */
    private val dialog = object : AppCompatDialog(activity) {
        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            if (onCard) super.onBackPressed() else showCard()
        }
    }
    /**
     * Replaced by a fresh presenter each time the editor opens; the dismiss listener disposes only
     * the current one.
     */
    private var presenter = IdentityPresenter(this)
    /**
     * Set by send() before dismiss, so the dismiss listener knows the page already got its answer.
     */
    private var answered = false
    /**
     * Tells the back handler which screen is up; setContent clears it and only showCard sets it
     * again.
     */
    private var onCard = false

    /** The label spinner of the open editor and the labels it offers. */
    private var labelSpinner: Spinner? = null
    private var labels: List<WebIdentityLabel> = listOf()

    override val context: Context
        get() = activity

    fun show() {
        dialog.setOnDismissListener {
            presenter.disposables.dispose()
            // A dismissal by back, outside touch or anything else but Send counts as a refusal.
            if (!answered) {
                bridge.sendError(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.USER_DENIED)
            }
        }
        showCard()
        dialog.show()
    }

    /** The asked types with their chosen cards, and Send. */
    private fun showCard() {
        val list = recycler(IdentityContextAdapter(identityContext) { _, type -> openType(type) })
        setContent(list, button(R.string.vk_identity_send) { send() })
        // Must come after setContent, which resets onCard to false.
        onCard = true
    }

    private fun openType(type: String) {
        // A type with no cards skips the list and goes straight to an empty editor.
        if (identityContext.b_3.getCardsByType(type).isEmpty()) {
            openEditor(type, null)
            return
        }
        // The card WebIdentityContext.c picks (the stored choice, else the type's first card) is
        // the one shown checked.
        val chosen = identityContext.c(preferences, type)?.getId() ?: 0
        val list = recycler(IdentityAdapter(identityContext, type, chosen) { cardType, cardId, _ ->
            if (cardId == null) openEditor(cardType, null) else choose(cardType, cardId)
        })
        // Long taps are wired per row as rows attach, because the adapter only reports plain taps.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    // The row position indexes the type's card list, so the trailing add row falls
                    // outside it; with 2 cards, row 2 gives null and the long tap is not consumed.
                    val card = identityContext.b_3.getCardsByType(type).getOrNull(list.getChildAdapterPosition(view))
                    card?.let { openEditor(type, it) }
                    card != null
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        setContent(list)
    }

    private fun choose(type: String, cardId: Int) {
        // Stores the card id for this app and type, so the choice outlives the sheet.
        identityContext.choose(preferences, type, cardId)
        showCard()
    }

    /** The editor of a new card (card null) or of the card: label, value (an address: country, city, street, postal code). */
    private fun openEditor(type: String, card: WebIdentityCard?) {
        // Drops any pending load or save of an earlier editor before its callbacks can reach this
        // one.
        presenter.disposables.dispose()
        presenter = IdentityPresenter(this)
        val spinner = Spinner(activity)
        spinner.id = R.id.vk_identity_label_spinner
        labelSpinner = spinner
        // Cleared so showLabels does not pin a label left over from an earlier editor.
        labels = listOf()
        val address = card as? WebIdentityAddress
        val value = edit(i.q.v.h.b.g.c.b.d(activity, type), if (address != null) address.specifiedAddress else card?.getValue())
        value.id = R.id.vk_identity_value_field
        value.inputType = when (type) {
            "phone" -> InputType.TYPE_CLASS_PHONE
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
        val views = mutableListOf<View>(text(activity.getString(R.string.vk_identity_label)), spinner, value)
        val data = identityContext.b_3
        // indexOfFirst gives -1 for a new card or an unknown id, and spinner() then leaves the
        // first entry selected.
        val countries = spinner(data.countries.map { it.title }, data.countries.indexOfFirst { it.id == address?.countryId })
        val cities = spinner(data.cities.map { it.title }, data.cities.indexOfFirst { it.id == address?.cityId })
        val postalCode = edit(activity.getString(R.string.vk_identity_postal_code), address?.postalCode)
        countries.id = R.id.vk_identity_country_spinner
        cities.id = R.id.vk_identity_city_spinner
        postalCode.id = R.id.vk_identity_postal_field
        // The country, city and postal views are built for every type but only shown for an
        // address.
        if (type == "address") {
            value.hint = activity.getString(R.string.vk_identity_specified_address)
            views.addAll(listOf(countries, cities, postalCode))
        }
        views.add(button(R.string.vk_identity_save) {
            // Save does nothing until labels have been loaded into the spinner.
            val label = labels.getOrNull(spinner.selectedItemPosition) ?: return@button
            val text = value.text.toString()
            // Id 0 asks the presenter for a new card; otherwise the card with this id is saved
            // over.
            val id = card?.getId() ?: 0
            when (type) {
                "phone" -> presenter.savePhone(label, text, id)
                "email" -> presenter.saveEmail(label, text, id)
                else -> presenter.saveAddress(label, text, data.countries.getOrNull(countries.selectedItemPosition)?.id ?: 0,
                    data.cities.getOrNull(cities.selectedItemPosition)?.id ?: 0, postalCode.text.toString(), id)
            }
        })
        if (card != null) {
            views.add(button(R.string.vk_identity_delete) { presenter.saveCard(card) })
        }
        setContent(*views.toTypedArray())
        // Uses the labels the card data holds for the type, or an empty list when it holds none.
        presenter.loadLabels(type, data.labelsByType[type] ?: arrayListOf())
        if (card != null) {
            // The card's own label stands first, so that an edit keeps it unless the user picks another.
            showLabels(listOf(card.getLabel()) + labels.filter { it != card.getLabel() })
        }
    }

    override fun showLoading() {}

    override fun showLabels(labels: List<WebIdentityLabel>) {
        // Labels that arrive when no editor is open are ignored.
        val spinner = labelSpinner ?: return
        val selected = this.labels.getOrNull(spinner.selectedItemPosition)
        // The current pick stays first, and the new adapter selects position 0, so a reload keeps
        // the user's choice; with [Home, Work] arriving and Work picked, the list becomes [Work,
        // Home].
        this.labels = if (selected == null) labels else listOf(selected) + labels.filter { it != selected }
        spinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, this.labels.map { it.name })
    }

    override fun onCardSaved(card: WebIdentityCard) {
        val data = identityContext.b_3
        val index = data.indexOfCard(card)
        // A card already in the data is replaced in place; a new one is appended to its type's
        // list.
        if (index >= 0) {
            data.getCardsByType(card.getType())[index] = card
        } else {
            data.getCardsByType(card.getType()).add(card)
        }
        // A saved card becomes the chosen one for its type and the sheet returns to the card.
        choose(card.getType(), card.getId())
    }

    override fun onCardDeleted(card: WebIdentityCard) {
        val data = identityContext.b_3
        val index = data.indexOfCard(card)
        if (index >= 0) {
            // If the removed card was the chosen one, WebIdentityContext.c falls back to the
            // type's first remaining card.
            data.removeCard(card.getType(), index)
        }
        showCard()
    }

    override fun showError(error: Throwable) {
        // Falls back to the exception's string form when it has no message.
        Toast.makeText(activity, error.message ?: error.toString(), Toast.LENGTH_SHORT).show()
    }

    private fun send() {
        val result = JSONObject()
        // Asked types with no card are left out of the answer, so the page may get fewer keys than
        // it asked for.
        for (type in identityContext.a_4) {
            identityContext.c(preferences, type)?.let { result.put(type, it.toJson()) }
        }
        // Set before dismiss, because dismiss runs the listener that would otherwise send
        // USER_DENIED.
        answered = true
        bridge.sendSuccessEvent(JsApiMethodType.GET_PERSONAL_CARD, result, null)
        dialog.dismiss()
    }

    private fun setContent(vararg views: View) {
        onCard = false
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        // 16dp converted to pixels; at density 2.0 this gives 32 px on each side.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        for (view in views) {
            content.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.setContentView(content)
    }

    private fun recycler(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
    }

    private fun button(text: Int, action: () -> Unit) = Button(activity).apply {
        setText(text)
        setOnClickListener { action() }
    }

    private fun text(text: String) = TextView(activity).apply { this.text = text }

    private fun edit(hint: String, value: String?) = EditText(activity).apply {
        this.hint = hint
        setText(value.orEmpty())
    }

    private fun spinner(items: List<String>, selected: Int) = Spinner(activity).apply {
        adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, items)
        if (selected >= 0) setSelection(selected)
    }
}
