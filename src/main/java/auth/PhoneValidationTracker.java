/*
 * Rx consumer that copies the sid of each phone validation result into a static field of
 * RegistrationFunnelsTracker, overwriting the sid stored by any earlier result.
 */
package auth;

import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class PhoneValidationTracker implements Consumer {
    public static final PhoneValidationTracker INSTANCE = new PhoneValidationTracker();

    @Override
    public final void accept(Object obj) {
        VkAuthValidatePhoneResult result = (VkAuthValidatePhoneResult) obj;
        RegistrationFunnelsTracker.phoneValidationSid = result.sid;
    }
}
