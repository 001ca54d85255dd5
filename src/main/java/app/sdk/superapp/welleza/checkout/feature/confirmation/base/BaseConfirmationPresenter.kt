package app.sdk.superapp.welleza.checkout.feature.confirmation.base

import app.anim.recycler.PayMethodItem
import app.checkout.animation.CheckoutRouter
import app.checkout.ui.actions.CheckoutInteractor
import app.ui.animation.height.PayMethodConfirmationPresenter
import app.ui.animation.height.PayMethodConfirmationView
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.feature.confirmation.base.PayMethodConfirmationFragment

/**
 * Base of the confirmation presenters: keeps the screen's rows and shows them, and the loader while
 * a request runs. [start] fills the rows from the order (amount) and the chosen method.
 */
abstract class BaseConfirmationPresenter<D : PayMethodData, R : CheckoutRouter>(
    private val confirmationView: PayMethodConfirmationView<*>,
    private val data: D,
    private val interactor: CheckoutInteractor,
    private val checkoutRouter: R
) : PayMethodConfirmationPresenter {

    private var rows: MutableList<PayMethodItem> = ArrayList()

    override fun setItems(items: List<PayMethodItem>) {
        rows = ArrayList(items)
        (confirmationView as? PayMethodConfirmationFragment)?.showRows(interactor, data)
        (confirmationView as? PayMethodConfirmationFragment)?.showItems(items)
    }

    override fun getItems(): MutableList<PayMethodItem> = rows

    override fun setProgressVisible(it: Boolean) {
        val fragment = confirmationView as? PayMethodConfirmationFragment ?: return
        if (it) fragment.showLoader() else fragment.hideLoader()
    }

    override fun start() {
        setItems(emptyList())
    }

    // The screen's hooks do nothing here (spelled out: the Java interface between hides BackPressHandler's defaults).
    override fun onBackPressed(): Boolean = false

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    override fun dispose() {
        onDestroy()
    }
}
