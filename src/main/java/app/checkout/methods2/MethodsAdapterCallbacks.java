/*
 * Adapter HolderCallback that keeps the methods fragment and its RecyclerView; the shown code only
 * stores the two references, set once in the constructor.
 */
package app.checkout.methods2;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.CheckoutMethodsAdapter;

public final class MethodsAdapterCallbacks implements CheckoutMethodsAdapter.HolderCallback {
    public final CheckoutMethodsFragment fragment;
    public final RecyclerView recyclerView;

    public MethodsAdapterCallbacks(CheckoutMethodsFragment fragment, RecyclerView recyclerView) {
        super();
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }
}
