// The answers to IdentityPresenter's requests, under the names the presenter subscribes.
package browser.identity.card

import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import io.reactivex.rxjava3.functions.Consumer

/** The server's labels after the card's own (custom) ones are kept by the presenter and shown. */
class LabelsLoadedHandler(private val p: IdentityPresenter, private val customLabels: ArrayList<WebIdentityLabel>) :
    Consumer<List<WebIdentityLabel>> {
    override fun accept(loaded: List<WebIdentityLabel>) {
        p.labels = customLabels + loaded
        p.view.showLabels(p.labels)
    }
}

class LabelsErrorHandler(private val p: IdentityPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = p.view.showError(error)
}

/** The card's delete request answered: the card is gone. */
class CardSavedHandler(private val p: IdentityPresenter, private val card: WebIdentityCard) : Consumer<Any> {
    override fun accept(result: Any) = p.view.onCardDeleted(card)
}

class CardErrorHandler(private val p: IdentityPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = p.view.showError(error)
}

class SaveErrorHandler(private val p: IdentityPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = p.view.showError(error)
}
