/*
 * Success consumer for a phone validation made during a resend. It stores the returned sid as the
 * presenter's resendValue and, in sign-up flows only, logs a resend funnel event.
 */
package app.auth.verification.sms;

import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ValidatePhoneConsumer implements Consumer {

    public final SmsPresenter presenter;

    public ValidatePhoneConsumer(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj0) {
        SmsPresenter presenter = this.presenter;
        VkAuthValidatePhoneResult vkAuthValidatePhoneResult = (VkAuthValidatePhoneResult)obj0;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Any earlier resendValue is overwritten, so the sid from the latest response wins.
        presenter.resendValue = vkAuthValidatePhoneResult.sid;
        if (presenter.info instanceof CheckPresenterInfo.SignUp) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.RESEND_SMS_CODE, null);
        }
    }

}
