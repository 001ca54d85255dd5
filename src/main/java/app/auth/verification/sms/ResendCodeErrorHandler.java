package app.auth.verification.sms;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.verification.base.CodeState;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;
import app.auth.utils.AuthCallbackDefaults;
import o.j.b.h_2;

/**
 * Shows any resend error on the view if one is attached. Unless the error is a recoverable API
 * error, it then moves to NotReceive with notReceiveValue.
 */
public final class ResendCodeErrorHandler implements m.c.a.d.f {

    public final SmsPresenter presenter;
    public final int notReceiveValue;

    public ResendCodeErrorHandler(SmsPresenter presenter, int notReceiveValue) {
        this.presenter = presenter;
        this.notReceiveValue = notReceiveValue;
    }

    @Override
    public final void accept(Object obj0) {
        SmsPresenter presenter = this.presenter;
        Throwable throwable = (Throwable)obj0;
        h_2.e(presenter, "this$0");
        AuthView smsView = (SmsView) presenter.view;
        if (smsView != null) {
            h_2.d(throwable, "it");
            smsView.showError(VkErrorMapper.buildError(presenter.context, throwable));
        }
        h_2.d(throwable, "it");
        h_2.e(throwable, "<this>");

        // Recoverable API errors leave the code state unchanged here. ResendErrorMapper may turn
        // them into an SMS wait.
        if (!(
            throwable instanceof VKApiExecutionException
            && AuthCallbackDefaults.isRecoverableError((VKApiExecutionException)throwable)
        )) {
            presenter.setCodeState(new CodeState.NotReceive(notReceiveValue, 0L, 2));
            presenter.updateState();
        }
    }

}
