/*
 * Maps a resend failure either to a replacement code state or back to the same error. When the
 * captured state's next state is AppWait and the error is a recoverable VKApiExecutionException,
 * it emits a single SmsWait that starts now and uses the default timeout. Every other throwable is
 * re-emitted as an error Observable, so the failure keeps propagating downstream.
 */
package app.auth.verification.sms;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.verification.base.CodeState;

import java.util.Objects;

import app.auth.utils.AuthCallbackDefaults;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;

public final class ResendErrorMapper implements Function {

    /**
     * The state the resend started from; only its nextState() is consulted.
     */
    public final CodeState codeState;

    public ResendErrorMapper(CodeState codeState) {
        this.codeState = codeState;
    }

    @Override
    public final Object apply(Object obj0) {
        Observable resultHolder;
        CodeState codeState = this.codeState;
        Throwable throwable = (Throwable)obj0;
        Intrinsics.checkNotNullParameter(codeState, "$codeState");
        // While waiting for the app, a recoverable API error switches to waiting for an SMS.
        resultHolder = throwable instanceof VKApiExecutionException && AuthCallbackDefaults.isRecoverableError((VKApiExecutionException)throwable) && codeState.nextState() instanceof CodeState.AppWait ?
            new ObservableJust<>(
                new CodeState.SmsWait(
                        System.currentTimeMillis(),
                        CodeState.DEFAULT_TIMEOUT, 0, 4)
            ) : new ObservableError<>(
                Functions.justSupplier(Objects.requireNonNull(throwable, "throwable is null"))
            );
        return resultHolder;
    }

}
