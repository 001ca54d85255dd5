/*
 * Rx consumer for email text changes: when the new text differs from the presenter's current
 * email, it replaces the state with a fresh State for that email and refreshes the view.
 */
package app.auth.email;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;
import com.vk.auth.email.VkEnterEmailPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailChangeConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public EmailChangeConsumer(VkEnterEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object ev) {
        VkEnterEmailPresenter this$0 = presenter;
        ViewEvent emailChanges = (ViewEvent) ev;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Each event is cast to TextChangeEvent; any other ViewEvent subtype fails with
        // ClassCastException.
        String email = ((TextChangeEvent) emailChanges).text.toString();
        // Repeated events with the same text leave the state and view untouched.
        if (!Intrinsics.areEqual(this$0.state.email, email)) {
            // The new State carries only the email; its other fields start as null and false.
            VkEnterEmailPresenter.State nextState = new VkEnterEmailPresenter.State(email, null, false);
            this$0.setState(nextState);
            this$0.updateView();
        }
    }
}
