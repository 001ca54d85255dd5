package app.auth.silent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Phone verification by the phone-verification library: whether the app uses it, and the
 * parameters the library's controller is created with. The auth model data carries it.
 */
public final class LibverifyInfo {
    private final Function0<Boolean> enabled;
    public final String params;

    /**
     * enabled is asked on each isEnabled call, so the app may switch the library on or off at run
     * time.
     */
    public LibverifyInfo(Function0<Boolean> enabled, String params) {
        Intrinsics.checkNotNullParameter(enabled, "enabled");
        Intrinsics.checkNotNullParameter(params, "params");
        this.enabled = enabled;
        this.params = params;
    }

    public boolean isEnabled() {
        return this.enabled.invoke();
    }
}
