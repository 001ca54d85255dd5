/*
 * Click listener that runs the callback of a button action; the stored Action must be a
 * ButtonAction, since onClick casts it on every click.
 */
package checkout.status;

import android.view.View;

import com.vk.superapp.welleza.checkout.feature.success.states.Action;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;

public final class ActionClickListener implements View.OnClickListener {
    public final Action action;

    public ActionClickListener(final Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        ((ButtonAction) action).getAction().invoke();
    }
}
