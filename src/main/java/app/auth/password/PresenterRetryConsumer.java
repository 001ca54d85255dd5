/*
 * Shows the loading state on the presenter's view each time it receives a value; the value itself
 * is ignored.
 */
package app.auth.password;

import io.reactivex.rxjava3.functions.Consumer;

public final class PresenterRetryConsumer implements Consumer {
    public final PasswordPresenter presenter;

    public PresenterRetryConsumer(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    @Override // Consumer
    public final void accept(Object disposable) {
        PasswordPresenter this$0 = this.presenter;
        this$0.view.showLoading();
    }
}
