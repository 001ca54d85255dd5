/*
 * Drives the identity card screen. Labels are loaded once and cached, emails, addresses and phones
 * are added or edited, and a card is deleted with the request matching its type. Every
 * subscription joins one CompositeDisposable. Save results reach the view through
 * WebIdentityCardConsumer, while deletes report through CardSavedHandler.
 */
package browser.identity.card

import android.content.Context
import app.api.identity.IdentityAddressAdd
import app.api.identity.IdentityAddressDelete
import app.api.identity.IdentityAddressEdit
import app.api.identity.IdentityEmailAdd
import app.api.identity.IdentityEmailDelete
import app.api.identity.IdentityEmailEdit
import app.api.identity.IdentityLabelsGet
import app.api.identity.IdentityPhoneAdd
import app.api.identity.IdentityPhoneDelete
import app.api.identity.IdentityPhoneEdit
import app.screen.resolve.ApiRequest
import app.superapp.bridge.ServiceLocator
import app.util.request.RequestExecutor
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class IdentityPresenter(val view: IdentityView) : IdentityPresenterApi {

  /**
   * Holds every subscription this presenter starts, so they can be disposed of together.
   */
  val disposables = CompositeDisposable()
  /**
   * loadLabels only reads this cache, and while it is empty each call fetches again.
   */
  var labels: List<WebIdentityLabel> = listOf()

  override fun loadLabels(type: String, customLabels: ArrayList<WebIdentityLabel>) {
    // A filled cache is shown at once, with no loading state or request, and customLabels goes
    // unused.
    if (labels.isNotEmpty()) {
      view.showLabels(labels)
      return
    }

    view.showLoading()
    // The identity API has to be set up before a request is built
    checkNotNull(ServiceLocator.getApi().identity)
    disposables.add(ApiRequest.toObservable(IdentityLabelsGet(type))
        .subscribe(LabelsLoadedHandler(this, customLabels), LabelsErrorHandler(this))
    )
  }

  override fun saveEmail(label: WebIdentityLabel, email: String, cardId: Int) {
    checkNotNull(ServiceLocator.getApi().identity)
    // A cardId of 0 means a new entry, so Add is sent; any other id edits that card.
    val request =
      if (cardId == 0) ApiRequest.toObservable(IdentityEmailAdd(label, email))
      else ApiRequest.toObservable(IdentityEmailEdit(cardId, label, email))
    execute(request)
  }

  override fun saveAddress(label: WebIdentityLabel, specifiedAddress: String, countryId: Int, cityId: Int, postalCode: String, cardId: Int) {
    checkNotNull(ServiceLocator.getApi().identity)
    val request =
      if (cardId == 0) ApiRequest.toObservable(IdentityAddressAdd(label, specifiedAddress, countryId, cityId, postalCode))
      else ApiRequest.toObservable(IdentityAddressEdit(cardId, label, specifiedAddress, countryId, cityId, postalCode))
    execute(request)
  }

  override fun savePhone(label: WebIdentityLabel, phone: String, cardId: Int) {
    checkNotNull(ServiceLocator.getApi().identity)
    // An edited number is always sent with a leading plus
    val request =
      if (cardId == 0) ApiRequest.toObservable(IdentityPhoneAdd(label, phone))
      else ApiRequest.toObservable(
          IdentityPhoneEdit(cardId, label, if (!phone.startsWith("+")) "+$phone" else phone))
    // All three saves share execute, so their results reach the same consumers.
    execute(request)
  }

  override fun saveCard(card: WebIdentityCard?) {
    // A null card is ignored before any loading state is shown.
    card ?: return
    view.showLoading()

    // Removes the card with the request matching its type
    val id = card.id
    val request = when (card.type) {
      "address" -> {
        checkNotNull(ServiceLocator.getApi().identity)
        ApiRequest.toObservable(IdentityAddressDelete(id))
      }
      "email" -> {
        checkNotNull(ServiceLocator.getApi().identity)
        ApiRequest.toObservable(IdentityEmailDelete(id))
      }
      "phone" -> {
        checkNotNull(ServiceLocator.getApi().identity)
        ApiRequest.toObservable(IdentityPhoneDelete(id))
      }
      else -> return
    }

    // Deletes skip RequestExecutor and report to the card handlers, not to
    // WebIdentityCardConsumer.
    disposables.add(request.subscribe(CardSavedHandler(this, card), CardErrorHandler(this)))
  }


  /**
   * Runs a save request through RequestExecutor with the view's context. The result goes to
   * WebIdentityCardConsumer and errors to SaveErrorHandler.
   */
  fun execute(request: io.reactivex.rxjava3.core.Observable<*>?) {
    disposables.add(RequestExecutor.run(request, view.context as Context)
        .subscribe(WebIdentityCardConsumer(this), SaveErrorHandler(this)))
  }
}
