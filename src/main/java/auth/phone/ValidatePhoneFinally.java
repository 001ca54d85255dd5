/*
 * Action run by doFinally in ValidatePhonePresenter. It turns the view's loading state off after
 * success, after error, or on disposal.
 */
package auth.phone;

import io.reactivex.rxjava3.functions.Action;

public final class ValidatePhoneFinally implements Action {
    public final ValidatePhonePresenter presenter;

    public ValidatePhoneFinally(ValidatePhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.view.setLoading(false);
    }
}
