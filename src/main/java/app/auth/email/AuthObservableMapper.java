package app.auth.email;

import app.email.response.EmailCreationResponse;
import m.c.a.b.Observable;
import m.c.a.d.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces any email response with the same captured observable. The response value itself is
 * ignored.
 */
public final class AuthObservableMapper implements Function {
    public final Observable authObservable;

    public AuthObservableMapper(Observable authObservable) {
        this.authObservable = authObservable;
    }

    @Override
    public final Object apply(Object minimalEmailData) {
        Observable $authObservable = authObservable;
        EmailCreationResponse it = (EmailCreationResponse) minimalEmailData;
        Intrinsics.checkNotNullParameter($authObservable, "$authObservable");
        // Every emission maps to this one instance.
        return $authObservable;
    }
}
