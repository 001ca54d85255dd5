/*
 * Declares one navigation target for each outcome a validation flow can lead to: code validation,
 * passport, required email, ban, service installation and additional sign-up. Each method receives
 * the data for that screen.
 */
package app.auth.validation;

import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.signup.VkAdditionalSignUpData;
import com.vk.auth.validation.VkBanRouterInfo;
import com.vk.auth.validation.VkInstallServiceRouterInfo;
import com.vk.auth.validation.VkPassportRouterInfo;
import com.vk.auth.validation.VkValidateRouterInfo;

public interface ValidationRouter {

    void routeToValidate(VkValidateRouterInfo validateInfo);

    void routeToPassport(VkPassportRouterInfo passportInfo);

    void routeToEmailRequired(VkEmailRequiredData emailRequiredData);

    void routeToBan(VkBanRouterInfo banInfo);

    void routeToInstallService(VkInstallServiceRouterInfo installInfo);

    void routeToSignUp(VkAdditionalSignUpData additionalSignUpData);

}
