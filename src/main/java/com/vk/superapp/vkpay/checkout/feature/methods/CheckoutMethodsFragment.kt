/*
 * Shows the payment methods in a RecyclerView and passes work to a CheckoutMethodsPresenter held
 * in mvpView. The presenter is built in onAttach, so it exists before onViewCreated attaches the
 * adapter and asks it to load methods and subscribe to events. Taps go from the adapter's holders
 * through ItemListener to the presenter's selectMethod.
 */
package com.vk.superapp.vkpay.checkout.feature.methods

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import welleza.checkout.CheckoutUtils
import app.checkout.base.BaseMvpFragment
import app.checkout.methods2.CheckoutMethodsContract
import app.checkout.methods2.CheckoutMethodsPresenter
import app.checkout.methods2.CheckoutMethodsView
import app.checkout.methods2.MethodsAdapterCallbacks
import com.my.mygamesapp.R
import com.vk.superapp.welleza.checkout.WelleZaCheckout
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.CheckoutMethodsAdapter

import java.lang.ref.WeakReference

class CheckoutMethodsFragment : BaseMvpFragment<CheckoutMethodsView>(), CheckoutMethodsContract {

    companion object {
        const val REQUEST_CODE = 0
    }

    var methodsList: RecyclerView? = null
    var progressBar: ProgressBar? = null

    /**
     * Weak references to every holder the adapter creates while holderCallback is set; the adapter
     * appends to it and gives it to each HolderTracker.
     */
    val holders = arrayListOf<WeakReference<RecyclerView.ViewHolder>>()

    val itemListener = ItemListener(this)

    /** A tapped row selects its method through the screen's presenter. */
    class ItemListener(val fragment: CheckoutMethodsFragment) : CheckoutMethodsAdapter.ItemSelectedListener {
        override fun onItemSelected(cardData: PayMethodData) {
            fragment.mvpView?.selectMethod(cardData)
        }
    }
    /**
     * Built on first use of adapter, so onDestroyView can check isInitialized and avoid creating
     * an adapter only to clear its callback.
     */
    val adapterLazy = lazy { CheckoutMethodsAdapter(itemListener) }
    val adapter: CheckoutMethodsAdapter
        get() = adapterLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.vk_pay_checkout_fragment_checkout_methods, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        methodsList = view.findViewById(R.id.fragment_checkout_methods_list)
        progressBar = view.findViewById<ProgressBar>(R.id.fragment_checkout_progress_bar)?.apply {
            alpha = 1f
        }

        methodsList?.let {
            // The list starts fully transparent beside an opaque progress bar; nothing in this
            // class changes either alpha later.
            it.alpha = 0f
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            // Setting the callback turns on holder tracking in onCreateViewHolder; it is set only
            // when the list view was found.
            adapter.holderCallback = MethodsAdapterCallbacks(this, it)
        }

        mvpView?.loadMethods(false)
        mvpView?.subscribeToEvents()
    }

    // Drops the view references
    override fun onDestroyView() {
        super.onDestroyView()
        progressBar = null
        methodsList = null
        // With the callback cleared, holders created later are no longer added to holders or
        // hooked to the old RecyclerView.
        if (adapterLazy.isInitialized()) adapter.holderCallback = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // checkoutComponent must be non-null by attach time, or the !! throws NullPointerException
        // here.
        mvpView = CheckoutMethodsPresenter(this, CheckoutUtils.checkoutComponent!!, WelleZaCheckout.Companion.getRouter())
    }
}
