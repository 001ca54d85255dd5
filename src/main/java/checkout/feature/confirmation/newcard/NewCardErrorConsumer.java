/*
 * An error consumer for the new-card binding call. It hides the loader, logs the throwable, then
 * asks the presenter to show its failed status. The presenter's view must be a
 * BaseLoadingFragment, or the cast throws before anything is logged.
 */
package checkout.feature.confirmation.newcard;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.confirmation.newcard.BindNewCardPresenter;

import app.checkout.base.ui.BaseLoadingFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class NewCardErrorConsumer implements Consumer {

    public final BindNewCardPresenter presenter;

    public NewCardErrorConsumer(BindNewCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        ((BaseLoadingFragment) presenter.view).hideLoader();

        WelleZaCheckout.Companion.logError(error);

        // Showing the failed status last means the loader is gone before the status screen
        // appears.
        presenter.showFailedStatus();
    }

}
