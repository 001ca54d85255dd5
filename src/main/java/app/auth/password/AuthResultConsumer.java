/*
 * Success handler for PasswordPresenter.subscribeToAuth. It passes the AuthResult to every AuthLib
 * callback through VkAskPasswordPresenterRunAuth31, then finishes the screen through the
 * presenter's router.
 */
package app.auth.password;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthLib;
import com.vk.auth.ui.password.askpassword.VkAskPasswordPresenterRunAuth31;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class AuthResultConsumer implements Consumer {
    public final PasswordPresenter presenter;

    public AuthResultConsumer(PasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        PasswordPresenter presenter = this.presenter;
        AuthResult authResult = (AuthResult) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");

        AuthLib authLib = AuthLib.INSTANCE;
        // The callbacks are notified before the router finishes. This consumer does not change
        // presenter.currentState.
        AuthLib.forEachCallback(new VkAskPasswordPresenterRunAuth31(authResult));

        presenter.router.finish();
    }
}
