/*
 * Rx error callback for the phone check; whether the error is also shown to the user depends on
 * the optional flag given at construction.
 */
package i.q.b.validation.phone;

import app.auth.phone.VkErrorMapper;
import com.vk.auth.validation.VkPhoneValidationErrorReason;
import com.vk.auth.validation.internal.PhoneValidationPresenter;
import com.vk.auth.validation.internal.PhoneValidationView;
import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles a failed phone check. The error is logged, and the API failure reason is always reported
 * through presenter.onValidationError.
 */
public final class PhoneCheckErrorConsumer implements Consumer {

    public final boolean optional;
    public final PhoneValidationPresenter presenter;

    public PhoneCheckErrorConsumer(boolean optional, PhoneValidationPresenter presenter) {
        this.optional = optional;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        boolean isOptional = this.optional;
        PhoneValidationPresenter phoneValidationPresenter = this.presenter;
        Throwable error = (Throwable) value;
        VKCLogger.e(error);
        // Only optional checks show the mapped error, built with the view's activity; the view
        // must be a PhoneValidationView or the cast fails.
        if (isOptional) {
            ValidationViewMarker validationViewMarker = phoneValidationPresenter.view;
            ((PhoneValidationView) validationViewMarker).showError(VkErrorMapper.buildError(((PhoneValidationView) validationViewMarker).activity, error));
        }
        // This runs after the optional branch, so an optional check both shows the error and
        // reports API, while a required one only reports.
        phoneValidationPresenter.onValidationError.invoke(VkPhoneValidationErrorReason.API);
    }

}
