package app.auth.verification.sms;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.verification.base.CodeState;

import java.util.Objects;

import app.auth.utils.AuthCallbackDefaults;
import m.c.a.e.e.d.p_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a resend failure to the next step. Only a recoverable API error while the next state is
 * AppWait continues, as a new SMS wait; anything else passes the throwable on wrapped.
 */
public final class ResendErrorMapper implements m.c.a.d.g_2 {

    public final CodeState codeState;

    public ResendErrorMapper(CodeState codeState) {
        this.codeState = codeState;
    }

    @Override
    public final Object apply(Object obj0) {
        m.c.a.b.k_2 resultHolder;
        CodeState codeState = this.codeState;
        Throwable throwable = (Throwable)obj0;
        Intrinsics.checkNotNullParameter(codeState, "$codeState");
        // While waiting for the app, a recoverable API error switches to waiting for an SMS.
        resultHolder = throwable instanceof VKApiExecutionException && AuthCallbackDefaults.isRecoverableError((VKApiExecutionException)throwable) && codeState.nextState instanceof CodeState.AppWait ?
            new p_2<>(
                new CodeState.SmsWait(
                        System.currentTimeMillis(),
                        CodeState.DEFAULT_TIMEOUT, 0, 4)
            ) : new m.c.a.e.e.d.k_2<>(
                new m.c.a.e.b.a.j_2<>(Objects.requireNonNull(throwable, "throwable is null"))
            );
        return resultHolder;
    }

}
