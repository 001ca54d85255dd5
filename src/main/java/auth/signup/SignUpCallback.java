/*
 * Defines the two-outcome result contract used by the sign-up and validation flows. onError can
 * receive null when a flow is cancelled or stopped without an exception.
 */
package auth.signup;

import com.vk.auth.api.models.AuthResult;

import kotlin.jvm.internal.Intrinsics;

public interface SignUpCallback {
    /**
     * This constant refers to the SignUpCallbacks holder, not to a callback. A no-op callback is
     * SignUpCallbacks.EMPTY.
     */
    public static final SignUpCallbacks DEFAULT_CALLBACK = SignUpCallbacks.INSTANCE;

    public static final class SignUpCallbacks {
        /**
         * Errors are dropped and a success goes no further than Intrinsics.checkNotNullParameter, so nothing reaches
         * the caller.
         */
        public static final SignUpCallback EMPTY = new SignUpCallback() {
            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSuccess(AuthResult authResult) {
                Intrinsics.checkNotNullParameter(authResult, "authResult");
            }
        };
        /**
         * Singleton instance of the holder, which DEFAULT_CALLBACK points to.
         */
        public static final SignUpCallbacks INSTANCE = new SignUpCallbacks();
    }

    void onError(Throwable th);

    void onSuccess(AuthResult authResult);
}
