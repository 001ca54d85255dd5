/*
 * Side-effect consumer for resend failures. In sign-up flows it records a failed-resend funnel
 * event, and in every flow it forwards the throwable to the presenter's AuthStatSender. It changes
 * no presenter state.
 */
package app.auth.verification.sms;

import com.vk.auth.main.AuthStatSender;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResendErrorReporter implements Consumer {

    public final SmsPresenter presenter;

    public ResendErrorReporter(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj0) {
        SmsPresenter presenter = this.presenter;
        Throwable throwable = (Throwable)obj0;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Only sign-up flows feed the registration funnel, while other flows reach statistics only
        // through onError below.
        if (presenter.info instanceof CheckPresenterInfo.SignUp) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.RESEND_SMS_CODE_FAILED, null);
        }
        AuthStatSender statSender = presenter.authStatSender;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        statSender.onError(throwable);
    }

}
