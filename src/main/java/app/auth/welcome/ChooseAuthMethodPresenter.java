/*
 * Presenter for the screen offering sign-in methods. It reports itself as CHOOSE_METHOD and
 * records Facebook taps under the DEFAULT status. After attaching a view it passes the view the
 * list returned by L().a(). There are two attach paths: attachView delivers the list through
 * showOAuthServices, and attachOAuthView delivers it through the fragment's g method.
 */
package app.auth.welcome;

import androidx.fragment.app.Fragment;

import com.vk.auth.base.FacebookAuthPresenter;
import com.vk.auth.init.welcome.ChooseAuthMethodFragment;
import com.vk.auth.main.AuthStatSender;

import app.auth.ui.AuthView;

import kotlin.jvm.internal.Intrinsics;

public class ChooseAuthMethodPresenter extends FacebookAuthPresenter {
    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.CHOOSE_METHOD;
    }

    @Override
    public void loginWithFacebook(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super.loginWithFacebook(fragment);
        // Records the tap only after the base sign-in call has been made.
        this.authStatSender.onElementClick(AuthStatSender.Screen.CHOOSE_METHOD, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.FACEBOOK_LOGIN_BUTTON);
    }

    public void attachOAuthView(ChooseAuthMethodView chooseAuthMethodView) {
        Intrinsics.checkNotNullParameter(chooseAuthMethodView, "view");
        // super.attachView bypasses this class's attachView override, so showOAuthServices is not also called here.
        super.attachView(chooseAuthMethodView);
        ((ChooseAuthMethodFragment) chooseAuthMethodView).g(L().a());
    }

    @Override
    public void attachView(AuthView authView) {
        // Casts before the null check, so attaching any other AuthView fails with
        // ClassCastException.
        ChooseAuthMethodView chooseAuthMethodView2 = (ChooseAuthMethodView) authView;
        Intrinsics.checkNotNullParameter(chooseAuthMethodView2, "view");
        super.attachView(chooseAuthMethodView2);
        chooseAuthMethodView2.showOAuthServices(L().a());
    }
}
