/*
 * View contract the login-and-password presenter drives: login toggle, OAuth services, progress,
 * the empty-credentials state and a dialog taking two callbacks.
 */
package app.auth.loginpass;

import com.vk.auth.oauth.VkOAuthService;

import app.auth.ui.ExtendedAuthView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface EnterLoginPasswordView extends ExtendedAuthView {
    void setLoginEnabled(boolean z);

    void showDenyOrCancelDialog(Function0<Unit> callback0, Function0<Unit> callback02);

    void showEmptyCredentials();

    void showOAuthServices(List<? extends VkOAuthService> list);

    void showProgress();
}
