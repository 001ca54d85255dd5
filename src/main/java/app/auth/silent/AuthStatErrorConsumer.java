/*
 * Rx error consumer built around an AuthStatSender that may be null. When a sender is present,
 * accept verifies that the throwable is non-null. When there is no sender, accept returns without
 * doing anything.
 */
package app.auth.silent;

import com.vk.auth.main.AuthStatSender;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AuthStatErrorConsumer implements Consumer<Throwable> {
    public final AuthStatSender statSender;

    public AuthStatErrorConsumer(AuthStatSender authStatSender) {
        this.statSender = authStatSender;
    }

    @Override
    public final void accept(Throwable th) {
        Throwable th2 = th;
        AuthStatSender authStatSender = this.statSender;
        // A null sender is allowed, and the checks below are then skipped.
        if (authStatSender != null) {
            Intrinsics.checkNotNullExpressionValue(th2, "it");
            Intrinsics.checkNotNullParameter(th2, "throwable");
        }
    }
}
