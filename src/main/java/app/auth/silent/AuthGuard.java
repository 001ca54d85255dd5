/*
 * Holds process-wide guard state and a small credential hierarchy. The state is a shared
 * ReentrantLock and a volatile enabled flag that starts true. Each concrete AuthCredential
 * subclass stores its access token through the base constructor and then rejects a null token.
 */
package app.auth.silent;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthGuard {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final AuthGuard instance = null;
    /**
     * Volatile, so a write from one thread is seen by reads on other threads without holding the
     * lock.
     */
    public static volatile boolean enabled = true;

    public abstract static class AuthCredential {
        public final String accessToken;

        public AuthCredential(String str, DefaultConstructorMarker marker) {
            this.accessToken = str;
        }

        public static final class AccessTokenCredential extends AuthCredential {
            public AccessTokenCredential(String str) {
                super(str, null);
                // The null check runs after super has stored the value, so a null token still ends
                // construction with an exception.
                Intrinsics.checkNotNullParameter(str, "accessToken");
            }
        }

        public static final class TimedAccessCredential extends AuthCredential {
            public TimedAccessCredential(long expirationTimestamp, String str) {
                super(str, null);
                Intrinsics.checkNotNullParameter(str, "accessToken");
            }
        }
    }

    public interface AuthListener {
    }
}
