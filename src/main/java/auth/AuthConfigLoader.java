/*
 * Callable that looks up the age limits for the host's context through AgeRules.getAgeLimits and
 * returns them, so the lookup happens only when call is invoked, on whatever thread runs it.
 */
package auth;

import app.sdk.auth.age.AgeRules;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class AuthConfigLoader implements Callable {
    public final AuthRegistrationHost host;

    public AuthConfigLoader(AuthRegistrationHost host) {
        this.host = host;
    }

    @Override
    public final Object call() {
        AuthRegistrationHost host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        return AgeRules.getAgeLimits(host.context);
    }
}
