/*
 * Callable tied to a SatAuthRepository. When called, it checks that the repository's api field is
 * set and returns an empty Optional.
 */
package app.auth.superapp;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.ui.utils.Optional;
import kotlin.jvm.internal.Intrinsics;

public final class DataLoadCallable implements Callable {
    public final boolean forceReload;
    public final SatAuthRepository owner;

    public DataLoadCallable(SatAuthRepository satAuthRepository, boolean z) {
        this.owner = satAuthRepository;
        this.forceReload = z;
    }

    @Override
    public final Object call() {
        SatAuthRepository satAuthRepository = this.owner;
        Intrinsics.checkNotNullParameter(satAuthRepository, "this$0");
        // If the api field is null, this throws NullPointerException before any result is
        // returned.
        Objects.requireNonNull(satAuthRepository.api);
        return new Optional<>(null);
    }
}
