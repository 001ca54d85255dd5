/*
 * Rx error callback for an SMS code request. After logging, an API error accepted by
 * AuthCallbackDefaults.shouldEnterSmsCode still routes to SMS-code entry with the stored sid; any
 * other error is optionally shown and, unless the flow is optional, reported to
 * presenter.onValidationError as API.
 */
package i.q.b.validation.phone;

import app.auth.phone.VkErrorMapper;
import app.auth.utils.AuthCallbackDefaults;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.auth.validation.VkValidateRouterInfo;
import com.vk.auth.validation.internal.PhoneValidationPresenter;
import com.vk.auth.validation.internal.PhoneValidationView;
import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;

public final class SmsCodeErrorConsumer implements Consumer {

    public final PhoneValidationPresenter presenter;
    public final String sid;
    public final boolean optional;
    public final boolean isAuth;
    public final String phoneMask;
    public final boolean showErrors;

    public SmsCodeErrorConsumer(PhoneValidationPresenter presenter, String sid, boolean optional, boolean isAuth, String phoneMask, boolean showErrors) {
        this.presenter = presenter;
        this.sid = sid;
        this.optional = optional;
        this.isAuth = isAuth;
        this.phoneMask = phoneMask;
        this.showErrors = showErrors;
    }

    @Override
    public final void accept(Object value) {
        PhoneValidationPresenter phoneValidationPresenter = this.presenter;
        String sidValue = this.sid;
        boolean isOptional = this.optional;
        boolean isAuthFlow = this.isAuth;
        String mask = this.phoneMask;
        boolean shouldShowErrors = this.showErrors;
        Throwable error = (Throwable) value;
        VKCLogger.e(error);
        // handled stays true only on the SMS-code branch; together with optional it decides
        // whether the error is reported below.
        boolean handled = true;
        if (!(error instanceof VKApiExecutionException) || !AuthCallbackDefaults.shouldEnterSmsCode((VKApiExecutionException) error)) {
            handled = false;
            // showErrors only controls display here; it has no effect on whether the error is
            // reported.
            if (shouldShowErrors) {
                ValidationViewMarker validationViewMarker = phoneValidationPresenter.view;
                ((PhoneValidationView) validationViewMarker).showError(VkErrorMapper.buildError(((PhoneValidationView) validationViewMarker).activity, error));
            }
        } else {
            // This API error still lets the user enter the SMS code.
            phoneValidationPresenter.delegate.routeToValidate(new VkValidateRouterInfo.EnterSmsCode(sidValue, isOptional, isAuthFlow, mask));
        }
        // Outcomes: a handled error reports nothing; an unhandled one in an optional flow reports
        // nothing even if shown; an unhandled one in a required flow, such as a plain IOException
        // with optional false, reports API.
        if (!(handled || isOptional)) {
            phoneValidationPresenter.onValidationError.invoke(VkPhoneValidationErrorReason.API);
        }
    }

}
