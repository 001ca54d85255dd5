/*
 * Contract for opening the phone-validation screen from router info.
 */
package auth.phone;

import com.vk.auth.VkValidatePhoneRouterInfo;

public interface ValidatePhoneRouter {
    void openValidatePhone(VkValidatePhoneRouterInfo data);
}
