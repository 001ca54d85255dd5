package browser.identity.card

import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityLabel

/** What the identity card's screen asks of its presenter (IdentityPresenter). A cardId of 0 is a new card. */
interface IdentityPresenterApi {
    fun loadLabels(type: String, customLabels: ArrayList<WebIdentityLabel>)

    fun saveEmail(label: WebIdentityLabel, email: String, cardId: Int)

    fun saveAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String, cardId: Int)

    fun savePhone(label: WebIdentityLabel, phone: String, cardId: Int)

    /** Removes the card (by its type's delete request). */
    fun saveCard(card: WebIdentityCard?)
}
