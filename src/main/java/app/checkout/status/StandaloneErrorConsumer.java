/*
 * An error consumer that only passes the throwable to WelleZaCheckout's error log. It changes no
 * presenter state, so the screen stays as it was.
 */
package app.checkout.status;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import io.reactivex.rxjava3.functions.Consumer;

public final class StandaloneErrorConsumer implements Consumer {

    public final TransactionStatusPresenter presenter;

    public StandaloneErrorConsumer(TransactionStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        WelleZaCheckout.Companion.logError(error);
    }

}
