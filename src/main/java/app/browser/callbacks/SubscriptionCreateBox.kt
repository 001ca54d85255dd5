package app.browser.callbacks

import androidx.fragment.app.FragmentActivity
import app.api.request.app.CreateSubscriptionRequest
import app.api.request.app.DialogResult
import app.browser.scopes.sheets.ConfirmDialogFragment
import app.fragment.BrowserDialog
import app.screen.resolve.ApiRequest
import app.superapp.bridge.ServiceLocator
import app.superapp.util.findActivity
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebSubscriptionInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import com.vk.superapp.browser.ui.VkBrowserView
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref

/**
 * The subscription box's create path (SHOW_SUBSCRIPTION_BOX, action "create"): behind a progress
 * dialog the app's offer of the item is created (orders.createSubscription, a DialogResult); the
 * offer goes to the confirm sheet (VkBrowserView.c -> [confirm]); confirmed, the subscription is
 * confirmed (orders.confirmSubscription, ConfirmSubscriptionMapper) and the page hears
 * {"success":true}; the sheet dismissed: USER_DENIED; a server error: the page's error (504, not
 * enough votes: the votes sheet first, SubscriptionErrorConsumer).
 */
object SubscriptionCreateBox {
    @JvmStatic
    fun start(view: VkBrowserView, app: WebApiApplication, item: String) {
        val method = JsApiMethodType.SHOW_SUBSCRIPTION_BOX
        val dialogRef = Ref.ObjectRef<BrowserDialog?>()
        dialogRef.element = ServiceLocator.getDialogHelper().createDialog(false).also { it.show() }
        view.s.add(ApiRequest.toObservable(CreateSubscriptionRequest(app.id, item))
            .doOnNext(DialogDismissConsumer(dialogRef, view, method))
            .filter(AppRequestFilter.INSTANCE)
            .map(::SubscriptionResultItem)
            .map(LambdaMapper(SubscriptionResultItem::createResult))
            .flatMap { AppResultMapper(view, method, app).apply(it) as Observable<*> }
            .flatMap { ConfirmSubscriptionMapper(app).apply(it) as Observable<*> }
            .subscribe({ SubscriptionConfirmConsumer(view, method).accept(it as com.vk.superapp.api.internal.requests.app.SubscriptionConfirmResult) }) {
                dialogRef.element?.dismiss()
                SubscriptionErrorConsumer(view, {}, method).accept(it)
            })
    }

    /**
     * The confirm sheet for the offer: emits it once the user confirms; dismissed, the page hears
     * USER_DENIED and nothing is emitted.
     */
    @JvmStatic
    fun confirm(view: VkBrowserView, method: JsApiMethodType, app: WebApiApplication, payload: Any?): Observable<WebSubscriptionInfo> =
        Observable.create { emitter ->
            val info = payload as WebSubscriptionInfo
            val sheet = ConfirmDialogFragment()
            sheet.subscriptionInfo = info
            sheet.webApp = app
            sheet.onConfirm = {
                emitter.onNext(info)
                emitter.onComplete()
            }
            sheet.onPaymentSettings = {
                view.presenter.sendError(method, VkAppsErrors.Client.USER_DENIED, null)
                emitter.onComplete()
            }
            sheet.onDismiss = {
                view.presenter.sendError(method, VkAppsErrors.Client.USER_DENIED, null)
                emitter.onComplete()
            }
            sheet.show((view.context.findActivity() as FragmentActivity).supportFragmentManager, "confirm_subscription")
        }
}
