/*
 * Success handler for the profile request made with a partial token. It shows the fetched name,
 * phone and photo200 with the anonymous flag true, which matches the local-profile path in
 * setAskPasswordData.
 */
package app.auth.password;

import app.account.anonymous.ProfileShortInfo;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ExtendPartialConsumer implements Consumer {
    public final PasswordPresenter presenter;

    public ExtendPartialConsumer(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object info) {
        PasswordPresenter presenter = this.presenter;
        ProfileShortInfo it = (ProfileShortInfo) info;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.showUser(it.getFullName(), it.phone, it.photo200, true);
    }
}
