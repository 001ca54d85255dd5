/*
 * Rx callback that, on a successful phone validation request, sends the presenter's delegate to
 * the SMS-code entry screen. The sid comes from the result, while optional, isAuth and phoneMask
 * are fixed at construction, so one instance serves one request.
 */
package i.q.b.validation.phone;

import com.vk.auth.validation.VkValidateRouterInfo;
import com.vk.auth.validation.internal.PhoneValidationPresenter;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;
import io.reactivex.rxjava3.functions.Consumer;

public final class EnterSmsCodeConsumer implements Consumer {

    public final PhoneValidationPresenter presenter;
    public final boolean optional;
    public final boolean isAuth;
    public final String phoneMask;

    public EnterSmsCodeConsumer(PhoneValidationPresenter presenter, boolean optional, boolean isAuth, String phoneMask) {
        this.presenter = presenter;
        this.optional = optional;
        this.isAuth = isAuth;
        this.phoneMask = phoneMask;
    }

    @Override
    public final void accept(Object value) {
        PhoneValidationPresenter phoneValidationPresenter = this.presenter;
        boolean isOptional = this.optional;
        boolean isAuthFlow = this.isAuth;
        String mask = this.phoneMask;
        // A value of any other type fails this cast with ClassCastException, which propagates out
        // of accept.
        VkAuthValidatePhoneResult vkAuthValidatePhoneResult = (VkAuthValidatePhoneResult) value;
        phoneValidationPresenter.delegate.routeToValidate(new VkValidateRouterInfo.EnterSmsCode(vkAuthValidatePhoneResult.sid, isOptional, isAuthFlow, mask));
    }

}
