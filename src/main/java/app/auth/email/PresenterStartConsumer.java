/*
 * Rx consumer that ignores the view event it receives and calls the presenter's onStart once per
 * event.
 */
package app.auth.email;

import app.rx.view.ViewEvent;
import com.vk.auth.email.VkEnterEmailPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PresenterStartConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public PresenterStartConsumer(VkEnterEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object ev) {
        VkEnterEmailPresenter this$0 = presenter;
        // The cast still runs, so an item that is not a ViewEvent fails with ClassCastException
        // before onStart.
        ViewEvent event = (ViewEvent) ev;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onStart();
    }
}
