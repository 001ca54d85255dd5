package app.auth.silent;

import app.auth.fastlogin.listeners.JalsaVelRetryCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs for any error: it finishes the callback, then re-enables AuthGuard. The callback must be a
 * JalsaVelRetryCallback or the cast throws.
 */
public final class CallbackCompletionConsumer implements Consumer {
    public final AuthGuard.AuthListener callback;

    public CallbackCompletionConsumer(AuthGuard.AuthListener authListener) {
        this.callback = authListener;
    }

    @Override
    public final void accept(Object obj) {
        AuthGuard.AuthListener callback2 = this.callback;
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(callback2, "$callback");
        ((JalsaVelRetryCallback) callback2).onFinished();
        // Set only after onFinished, so AuthGuard stays disabled while the callback runs.
        AuthGuard.enabled = true;
    }
}
