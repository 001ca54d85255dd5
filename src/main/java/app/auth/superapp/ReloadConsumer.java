/*
 * Forces a fresh passport load each time its stream emits, without showing the loading state. The
 * emitted Placeholder value is ignored.
 */
package app.auth.superapp;

import app.auth.silent.Placeholder;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadConsumer implements Consumer {
    public final PassportPresenter owner;

    public ReloadConsumer(PassportPresenter passportPresenter) {
        this.owner = passportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PassportPresenter passportPresenter = this.owner;
        Placeholder placeholder = (Placeholder) obj;
        Intrinsics.checkNotNullParameter(passportPresenter, "this$0");
        // Passing true loads even when a usable cache exists, and passing false skips
        // LoadingStartConsumer.
        passportPresenter.refresh(true, false);
    }
}
