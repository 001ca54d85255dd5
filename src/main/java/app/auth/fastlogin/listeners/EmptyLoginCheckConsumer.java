/*
 * Reloads the user list when an RxJava event arrives, but only while the presenter is in the
 * EnterLogin state and both the phone number and the login text are empty.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;

import io.reactivex.rxjava3.functions.Consumer;

/** @noinspection ALL*/
public final class EmptyLoginCheckConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;

    public EmptyLoginCheckConsumer(VkFastLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        VkFastLoginState state = presenter.state;
        // Reload the users only while nothing has been entered yet
        boolean isLoginEmpty =
                state instanceof VkFastLoginState.EnterLogin
                        && (((VkFastLoginState.EnterLogin)state).phone.number.length() == 0
                                && ((VkFastLoginState.EnterLogin)state).login.length() == 0);
        // Any other state, or a single typed character in either field, turns the event into a
        // no-op.
        if (isLoginEmpty) {
            // Both flags are true here, while the JalsaVel callback adapter's onSkip passes false
            // as the second flag.
            presenter.loadUsers(
                    true,
                    true
            );
        }

    }
}
