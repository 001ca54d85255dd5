/*
 * Shows the progress indicator on the presenter's view each time it is called. The Disposable it
 * receives is ignored, and the call does nothing while no view is attached.
 */
package app.loginconfirmation;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ConfirmCompletedConsumer implements Consumer<Disposable> {
    public final LoginConfirmationAuthPresenter presenter;

    public ConfirmCompletedConsumer(LoginConfirmationAuthPresenter loginConfirmationAuthPresenter) {
        this.presenter = loginConfirmationAuthPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        LoginConfirmationAuthPresenter loginConfirmationAuthPresenter = this.presenter;
        LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
        if (loginConfirmationView != null) {
            loginConfirmationView.showProgress();
        }
    }
}
