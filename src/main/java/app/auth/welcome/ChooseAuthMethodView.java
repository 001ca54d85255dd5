/*
 * View contract for the sign-in method screen, receiving the OAuth services to show.
 */
package app.auth.welcome;

import com.vk.auth.oauth.VkOAuthService;

import app.auth.ui.AuthView;

import java.util.List;

public interface ChooseAuthMethodView extends AuthView {
    void showOAuthServices(List<? extends VkOAuthService> list);
}
