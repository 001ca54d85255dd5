package browser.identity.card

import com.vk.superapp.api.dto.identity.WebIdentityCard

class WebIdentityCardConsumer(private val p: IdentityPresenter) :
    m.c.a.d.f<Any> {

  /**
   * The cast throws when the value is null or not a WebIdentityCard.
   */
  override fun accept(any: Any?) {
    p.view.onCardSaved(any as WebIdentityCard)
  }
}
