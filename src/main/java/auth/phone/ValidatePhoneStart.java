/*
 * Consumer run by doOnSubscribe in ValidatePhonePresenter. It ignores the disposable it receives
 * and turns the view's loading state on.
 */
package auth.phone;

import io.reactivex.rxjava3.functions.Consumer;

public final class ValidatePhoneStart implements Consumer {
    public final ValidatePhonePresenter presenter;

    public ValidatePhoneStart(ValidatePhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        this.presenter.view.setLoading(true);
    }
}
