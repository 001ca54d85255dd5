/*
 * Contract for a pay-method confirmation presenter. It owns the list of items shown, toggles a
 * progress indicator, has start and stop hooks, and takes part in back-press handling.
 */
package app.ui.animation.height;

import app.anim.recycler.PayMethodItem;
import app.checkout.base.BackPressHandler;

import java.util.List;

public interface PayMethodConfirmationPresenter extends BackPressHandler {

    void setItems(List<? extends PayMethodItem> items);

    List<PayMethodItem> getItems();

    void setProgressVisible(boolean it);

    void start();

    void stop();

}
