package app.checkout.base

import androidx.fragment.app.Fragment

/**
 * Base of the checkout screens: holds the screen's [presenter] and forwards the lifecycle and
 * back presses to it. The presenter stays null until the screen creates it.
 */
abstract class BaseMvpFragment<P : BackPressHandler> : Fragment() {

    @JvmField
    var presenter: P? = null

    /** The presenter under the name some screens use. */
    var mvpView: P?
        get() = presenter
        set(value) {
            presenter = value
        }

    /** Back press from the sheet; true when the presenter handled it. Without a presenter it is handled. */
    open fun onBackPressed(): Boolean = presenter?.onBackPressed() ?: true

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        presenter?.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter?.dispose()
        presenter?.onDestroy()
        super.onDestroy()
    }
}
