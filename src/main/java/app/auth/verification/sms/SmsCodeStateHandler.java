/*
 * Applies each new code state emitted for the SmsPresenter. It starts SMS user consent on the
 * presenter's smsRetriever, stores the state, and then runs onCodeStateChanged followed by
 * updateState.
 */
package app.auth.verification.sms;

import com.vk.auth.verification.base.CodeState;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class SmsCodeStateHandler implements Consumer {

    public final SmsPresenter presenter;

    public SmsCodeStateHandler(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj0) {
        SmsPresenter presenter = this.presenter;
        CodeState codeState = (CodeState)obj0;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.smsRetriever.startSmsUserConsent(null);
        Intrinsics.checkNotNullExpressionValue(codeState, "it");
        // The state is stored before both callbacks, so each one reads the new value.
        presenter.setCodeState(codeState);
        presenter.onCodeStateChanged();
        presenter.updateState();
    }

}
