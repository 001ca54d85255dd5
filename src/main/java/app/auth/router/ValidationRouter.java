package app.auth.router;

import com.vk.auth.VkValidatePhoneRouterInfo;
import com.vk.auth.ui.password.askpassword.VkAskPasswordData;

import lib.kit.auth.satauth.SatAuthenticatorRouter;

/**
 * Opens the screens a validation leads to: the password prompt and the phone validation.
 */
public interface ValidationRouter extends SatAuthenticatorRouter {

    void openAskPassword(VkAskPasswordData data);

    void openValidatePhone(VkValidatePhoneRouterInfo data);
}
