/*
 * One-method contract for showing the ask-password screen from data.
 */
package auth.password;

import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

public interface AskPasswordRouter {
    void showPassword(VkAskPasswordData data);
}
