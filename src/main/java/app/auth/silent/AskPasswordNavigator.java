/*
 * A sign-up router that can also show the ask-password screen and be told when it closes.
 */
package app.auth.silent;

import com.vk.auth.main.SignUpRouter;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

public interface AskPasswordNavigator extends SignUpRouter {
    void onPasswordScreenClosed();

    void showAskPassword(VkAskPasswordData vkAskPasswordData);
}
