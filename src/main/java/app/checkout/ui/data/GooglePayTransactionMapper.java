package app.checkout.ui.data;

import com.vk.superapp.welleza.checkout.data.model.GooglePay;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt;

/**
 * Turns the Google Pay readiness answer into the pay methods it adds: GooglePay when ready,
 * none otherwise.
 */
public final class GooglePayTransactionMapper implements Function {
    public static final GooglePayTransactionMapper INSTANCE = new GooglePayTransactionMapper();

    @Override
    public final Object apply(Object obj) {
        Boolean ready = (Boolean) obj;
        return ready ? CollectionsKt.listOf(GooglePay.INSTANCE) : CollectionsKt.emptyList();
    }
}
