/*
 * Hands each save result to the presenter's view, cast to a WebIdentityCard.
 */
package browser.identity.card

import com.vk.superapp.api.dto.identity.WebIdentityCard
import io.reactivex.rxjava3.functions.Consumer

class WebIdentityCardConsumer(private val p: IdentityPresenter) :
    Consumer<Any> {

  override fun accept(any: Any) {
    p.view.onCardSaved(any as WebIdentityCard)
  }
}
