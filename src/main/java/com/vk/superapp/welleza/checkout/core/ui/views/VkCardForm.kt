package com.vk.superapp.welleza.checkout.core.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.my.mygamesapp.R
import com.vk.superapp.ui.VkTextFieldView
import java.util.Calendar

/**
 * Form for a new card (number, expiry MM/YY, CVC): checks the fields as they are typed and reports
 * the card's state (Empty, Incorrect with the failing fields, or Valid with the card's data).
 */
class VkCardForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** A field of the form. */
    enum class CardField {
        CARD_NUMBER, CARD_DATE, CARD_CVC;

        /** The new-card presenter's names of the fields. */
        companion object {
            @JvmField val NUMBER = CARD_NUMBER
            @JvmField val EXPIRE_DATE = CARD_DATE
            @JvmField val CVC = CARD_CVC
        }
    }

    /** What the form holds (not sealed: the form row handles only the states it marks). */
    abstract class CardState {
        /** Nothing typed yet. */
        object Empty : CardState()

        /** Every field passes its check. */
        class Valid(val cardData: CardData) : CardState() {
            val card: CardData get() = cardData
        }

        /** At least one field fails its check. */
        open class Incorrect(val incorrectFields: List<CardField>) : CardState()

        /** The presenter's Incorrect: every listed field marked (a pay tap on an untouched form). */
        class Invalid(incorrectFields: List<CardField>) : Incorrect(incorrectFields)
    }

    /** The text of one field. */
    class FieldValue(val value: String)

    /** Expiry month and two-digit year, shown as MM/YY. */
    class ExpireDate(val month: Int, val year: Int) {
        override fun toString(): String = String.format("%02d/%02d", month, year)
    }

    /** A card as typed into the form. */
    class CardData(val number: FieldValue, val expireDate: ExpireDate, val cvc: FieldValue)

    val cardNumberView = VkTextFieldView(context).apply { id = R.id.vk_pay_checkout_card_number }
    val expireDateView = VkTextFieldView(context).apply { id = R.id.vk_pay_checkout_card_date }
    val cvcFieldView = VkTextFieldView(context).apply { id = R.id.vk_pay_checkout_card_cvc }

    private var changeListener: ((CardState) -> Unit)? = null

    init {
        orientation = VERTICAL
        cardNumberView.editText.setHint(R.string.vk_pay_checkout_card_number_hint)
        expireDateView.editText.setHint(R.string.vk_pay_checkout_card_date_hint)
        cvcFieldView.editText.setHint(R.string.vk_pay_checkout_card_cvc_hint)
        cardNumberView.editText.inputType = InputType.TYPE_CLASS_NUMBER
        cvcFieldView.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changeListener?.invoke(getCardState())
            }
        }
        listOf(cardNumberView, expireDateView, cvcFieldView).forEach {
            it.editText.addTextChangedListener(watcher)
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** [listener] gets the form's state after each change. */
    fun setCardInfoChangeListener(listener: (CardState) -> Unit) {
        changeListener = listener
    }

    /** [listener] gets the CVC field's icon when it is tapped. */
    fun setCvcIconClickListener(listener: (View) -> Unit) {
        cvcFieldView.leftIcon.setOnClickListener { listener(it) }
    }

    /** Fills the form with [data]. */
    fun setCardData(data: CardData) {
        cardNumberView.setValue(data.number.value)
        expireDateView.setValue(data.expireDate.toString())
        cvcFieldView.setValue(data.cvc.value)
    }

    /** The form's state from the fields' text. */
    fun getCardState(): CardState {
        val number = cardNumberView.value.filter { it != ' ' }
        val date = expireDateView.value.trim()
        val cvc = cvcFieldView.value.trim()
        if (number.isEmpty() && date.isEmpty() && cvc.isEmpty()) return CardState.Empty
        val expireDate = parseExpireDate(date)
        val incorrect = mutableListOf<CardField>()
        if (!isCardNumberValid(number)) incorrect.add(CardField.CARD_NUMBER)
        if (expireDate == null) incorrect.add(CardField.CARD_DATE)
        if (!(cvc.length in 3..4 && cvc.all { it.isDigit() })) incorrect.add(CardField.CARD_CVC)
        return if (incorrect.isEmpty() && expireDate != null) {
            CardState.Valid(CardData(FieldValue(number), expireDate, FieldValue(cvc)))
        } else {
            CardState.Invalid(incorrect)
        }
    }

    companion object {
        /** 13 to 19 digits that pass the Luhn check. */
        @JvmStatic
        fun isCardNumberValid(number: String): Boolean {
            if (number.length !in 13..19 || !number.all { it.isDigit() }) return false
            var sum = 0
            number.reversed().forEachIndexed { index, c ->
                var digit = c - '0'
                if (index % 2 == 1) {
                    digit *= 2
                    if (digit > 9) digit -= 9
                }
                sum += digit
            }
            return sum % 10 == 0
        }

        /** MM/YY of a month from now on, else null. */
        @JvmStatic
        fun parseExpireDate(text: String): ExpireDate? {
            val match = Regex("^(\\d{2})/?(\\d{2})$").find(text) ?: return null
            val month = match.groupValues[1].toInt()
            val year = match.groupValues[2].toInt()
            if (month !in 1..12) return null
            val now = Calendar.getInstance()
            val thisYear = now.get(Calendar.YEAR) % 100
            val thisMonth = now.get(Calendar.MONTH) + 1
            if (year < thisYear || (year == thisYear && month < thisMonth)) return null
            return ExpireDate(month, year)
        }
    }
}
