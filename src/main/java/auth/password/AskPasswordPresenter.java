/*
 * Holds an AskPasswordRouter given at construction, and the constructor throws if it is null.
 */
package auth.password;

import kotlin.jvm.internal.Intrinsics;

public final class AskPasswordPresenter {

    public final AskPasswordRouter router;

    public AskPasswordPresenter(AskPasswordRouter router) {
        Intrinsics.checkNotNullParameter(router, "router");
        this.router = router;
    }

}
