/*
 * Handles a successful phone check response: it logs the response, turns its numeric status into a
 * VkValidatePhoneInfo step and hands that step, with the stored optional flag, to
 * presenter.showValidateResult.
 */
package i.q.b.validation.phone;

import com.vk.auth.validation.VkValidatePhoneInfo;
import com.vk.auth.validation.internal.PhoneValidationPresenter;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;
import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;

public final class PhoneCheckConsumer implements Consumer {

    public final PhoneValidationPresenter presenter;
    public final boolean optional;

    public PhoneCheckConsumer(PhoneValidationPresenter presenter, boolean optional) {
        this.presenter = presenter;
        this.optional = optional;
    }

    @Override
    public final void accept(Object value) {
        PhoneValidationPresenter phoneValidationPresenter = this.presenter;
        boolean isOptional = this.optional;
        VkAuthValidatePhoneCheckResponse vkAuthValidatePhoneCheckResponse = (VkAuthValidatePhoneCheckResponse) value;
        String message = "Phone validation check " + vkAuthValidatePhoneCheckResponse;
        VKCLogger.d(message);
        // The nested ternary below maps the status: 0 gives PhoneRequired, 1 Instant, 2
        // ConfirmPhone with third argument false, 3 the same with true, 4 Skip, and any other
        // value Unknown. For example, status 3 yields ConfirmPhone(phoneMask, sid, true, false).
        // Every built step except Unknown passes false as its last argument.
        int status = vkAuthValidatePhoneCheckResponse.status;
        // Map the check status to the next validation step.
        phoneValidationPresenter.showValidateResult(status != 0 ? status != 1 ? status != 2 ? status != 3 ? status != 4 ? VkValidatePhoneInfo.Unknown.INSTANCE : new VkValidatePhoneInfo.Skip(false) : new VkValidatePhoneInfo.ConfirmPhone(vkAuthValidatePhoneCheckResponse.phoneMask, vkAuthValidatePhoneCheckResponse.sid, true, false) : new VkValidatePhoneInfo.ConfirmPhone(vkAuthValidatePhoneCheckResponse.phoneMask, vkAuthValidatePhoneCheckResponse.sid, false, false) : new VkValidatePhoneInfo.Instant(vkAuthValidatePhoneCheckResponse.phoneMask, vkAuthValidatePhoneCheckResponse.sid, false) : new VkValidatePhoneInfo.PhoneRequired(vkAuthValidatePhoneCheckResponse.sid, false), isOptional);
    }

}
