package browser.identity.card

import android.content.Context
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityLabel

/** The identity card's screen as IdentityPresenter drives it. */
interface IdentityView {
    /** Where the saves' progress shows. */
    val context: Context?

    fun showLoading()

    /** The labels a card of the edited type may take. */
    fun showLabels(labels: List<WebIdentityLabel>)

    /** A card was added or edited (the server's card). */
    fun onCardSaved(card: WebIdentityCard)

    /** The card was removed. */
    fun onCardDeleted(card: WebIdentityCard)

    /** A request failed. */
    fun showError(error: Throwable)
}
