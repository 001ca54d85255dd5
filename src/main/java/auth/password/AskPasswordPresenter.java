package auth.password;

import o.j.b.Intrinsics;

/**
 * Holds the router only; nothing here opens the password screen.
 */
public final class AskPasswordPresenter {

    public final AskPasswordRouter router;

    public AskPasswordPresenter(AskPasswordRouter router) {
        Intrinsics.e(router, "router");
        this.router = router;
    }

}
