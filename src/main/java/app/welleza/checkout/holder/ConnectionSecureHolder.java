/*
 * Shows a fixed connection-secure row from its layout. Binding changes nothing, and the row has no
 * listeners or state of its own, so a recycled row looks identical.
 */
package app.welleza.checkout.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.my.mygamesapp.R;

import app.sdk.core.recycler.base.BaseViewHolder;
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ConnectionSecureItem;

public final class ConnectionSecureHolder extends BaseViewHolder<ConnectionSecureItem> {

    public ConnectionSecureHolder(@NonNull ViewGroup parent) {
        super(R.layout.vk_pay_checkout_connection_secure_item, parent);
    }

    @Override
    public void bind(@NonNull ConnectionSecureItem model) {
        // do nothing
    }
}
