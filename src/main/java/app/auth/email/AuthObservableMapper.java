/*
 * Rx mapping function that ignores the EmailCreationResponse it receives and returns the
 * Observable given at construction, switching a response stream onto that stored observable.
 */
package app.auth.email;

import app.email.response.EmailCreationResponse;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class AuthObservableMapper implements Function {
    public final Observable authObservable;

    public AuthObservableMapper(Observable authObservable) {
        this.authObservable = authObservable;
    }

    @Override
    public final Object apply(Object minimalEmailData) {
        Observable $authObservable = authObservable;
        // The cast still runs, so an item that is not an EmailCreationResponse fails with
        // ClassCastException though its value is unused.
        EmailCreationResponse it = (EmailCreationResponse) minimalEmailData;
        Intrinsics.checkNotNullParameter($authObservable, "$authObservable");
        return $authObservable;
    }
}
