/*
 * Click handler for the continue button; it logs in with the presenter's stored phone and password
 * by building a VkAuthState and passing it to presenter.authByState.
 */
package auth.existingprofile;

import android.view.View;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.states.VkAuthState;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordLoginClickListener implements View.OnClickListener {

    public final ExistingProfileBaseFragment fragment;

    public PasswordLoginClickListener(ExistingProfileBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ExistingProfilePresenter presenter = (ExistingProfilePresenter) fragment.getPresenter();
        String phone = presenter.phone;
        String password = presenter.password;
        String sid = presenter.A().l;
        VkAuthState state = MessageUtils.createAuthState(phone, "username", password, "password", null);
        // When A().l holds a value, the grant type is phone_confirmation_sid and that value is
        // added as sid; otherwise a plain password grant is used. Example: phone "+100", an empty
        // password and no sid give grant_type password, username +100, an empty password and
        // 2fa_supported 1.
        if (sid != null) {
            state.getCredentials().put("sid", sid);
            state.getCredentials().put("grant_type", "phone_confirmation_sid");
        } else {
            state.getCredentials().put("grant_type", "password");
        }
        state.getCredentials().put("username", phone);
        state.getCredentials().put("password", password);
        state.getCredentials().put("2fa_supported", "1");
        // The last argument copies A().u, keeping its modifiedUser and setting the source to
        // BY_LOGIN.
        presenter.authByState(state, presenter.new PresenterAuthObserver(),
                presenter.A().u.copy(presenter.A().u.modifiedUser, JalsaVelSource.BY_LOGIN));
    }
}
