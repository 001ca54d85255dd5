/*
 * An RxJava Consumer that shows the login confirmation view's progress indicator whenever it
 * receives a value, reading the presenter's view at that moment.
 */
package app.loginconfirmation;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmResultConsumer implements Consumer {
    public final LoginConfirmationAuthPresenter presenter;

    public ConfirmResultConsumer(LoginConfirmationAuthPresenter presenter) {
        this.presenter = presenter;
    }

    // Shows the progress once the request is subscribed to.
    @Override
    public final void accept(Object obj) {
        BaseAuthPresenter presenter = this.presenter;
        // The cast throws ClassCastException for anything but a Disposable; the disposable is not
        // used further.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        LoginConfirmationView view = (LoginConfirmationView) presenter.view;
        // Does nothing while the presenter holds no view.
        if (view != null) {
            view.showProgress();
        }
    }
}
