/*
 * Handles a failed code resend on the SmsPresenter. When a view is attached, it first shows the
 * error mapped by VkErrorMapper. Unless the failure is a VKApiExecutionException that
 * AuthCallbackDefaults counts as recoverable, it then switches the presenter to a NotReceive state
 * built from notReceiveValue and refreshes it.
 */
package app.auth.verification.sms;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.verification.base.CodeState;

import app.auth.phone.VkErrorMapper;
import app.auth.ui.AuthView;
import app.auth.utils.AuthCallbackDefaults;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResendCodeErrorHandler implements Consumer {

    public final SmsPresenter presenter;
    /**
     * Passed straight into CodeState.NotReceive when the failure is not recoverable.
     */
    public final int notReceiveValue;

    public ResendCodeErrorHandler(SmsPresenter presenter, int notReceiveValue) {
        this.presenter = presenter;
        this.notReceiveValue = notReceiveValue;
    }

    @Override
    public final void accept(Object obj0) {
        SmsPresenter presenter = this.presenter;
        Throwable throwable = (Throwable)obj0;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        AuthView smsView = (SmsView) presenter.view;
        // With no view attached the error is not shown, but the state change below still happens.
        if (smsView != null) {
            Intrinsics.checkNotNullExpressionValue(throwable, "it");
            smsView.showError(VkErrorMapper.buildError(presenter.context, throwable));
        }
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        Intrinsics.checkNotNullParameter(throwable, "<this>");

        // A recoverable API error leaves the current code state as it is. Every other throwable,
        // API or not, resets it to NotReceive.
        if (!(
            throwable instanceof VKApiExecutionException
            && AuthCallbackDefaults.isRecoverableError((VKApiExecutionException)throwable)
        )) {
            presenter.setCodeState(new CodeState.NotReceive(notReceiveValue, 0L, 2));
            presenter.updateState();
        }
    }

}
