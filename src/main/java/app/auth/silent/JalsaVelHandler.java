/*
 * Defines an authentication step that takes a JalsaVel user, a fast-login user and a source and
 * returns an AuthResult: either Success with an access token and uid, or Failure with a cause, a
 * message and a silent-token flag. The Companion holds an unsupported handler that always answers
 * with a Failure carrying NotImplementedError. Both result types compare, hash and print every
 * field, so results can be compared or logged directly.
 */
package app.auth.silent;

import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkFastLoginModifiedUser;
import com.vk.jalsavel.JalsaVelInfo;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface JalsaVelHandler {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The handler shown here reports its error as a Failure value instead of throwing.
     */
    AuthResult authenticate(JalsaVelInfo user, VkFastLoginModifiedUser fastLoginUser, JalsaVelSource source);

    /**
     * Результат авторизации.
     */
    abstract class AuthResult {
        /**
         * The marker argument is ignored; both result subclasses pass null.
         */
        public AuthResult(DefaultConstructorMarker marker) {}

        /**
         * Авторизация прошла успешно.
         */
        public static final class Success extends AuthResult {
            public final String accessToken;
            public final long uid;

            public Success(String accessToken, long uid) {
                super(null);
                // A null token is rejected with a Kotlin null-check exception before any field is
                // set; uid has no range check, so 0 or negative values are accepted.
                Intrinsics.checkNotNullParameter(accessToken, "accessToken");
                this.accessToken = accessToken;
                this.uid = uid;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AuthResult.Success)) {
                    return false;
                }
                AuthResult.Success success = (AuthResult.Success) other;
                if (!Intrinsics.areEqual(accessToken, success.accessToken)) {
                    return false;
                }
                // Two results are equal only when the token text and the uid both match; the token
                // is compared by value, not by reference.
                return uid == success.uid;
            }

            @Override
            public int hashCode() {
                // Combines the token hash and the uid hash with multiplier 31, so results that are
                // equal also hash the same.
                return accessToken.hashCode() * 31 + Long.hashCode(uid);
            }

            @Override
            public String toString() {
                return "Success(accessToken=" + accessToken + ", uid=" + uid + ")";
            }
        }

        /**
         * Авторизация завершилась с ошибкой.
         */
        public static final class Failure extends AuthResult {
            public final Throwable cause;
            public final String message;
            public final boolean silentTokenWasUsed;

            /**
             * cause and message may each be null; equals and hashCode handle null explicitly.
             */
            public Failure(Throwable cause, String message, boolean silentTokenWasUsed) {
                super(null);
                this.cause = cause;
                this.message = message;
                this.silentTokenWasUsed = silentTokenWasUsed;
            }

            // Бит 4 в defaultsMask означает значение silentTokenWasUsed по умолчанию (true)
            public Failure(Throwable cause, String message, boolean silentTokenWasUsed, int defaultsMask) {
                super(null);
                // If the 4 bit of defaultsMask is set, the passed flag is ignored and true is
                // stored; other bits have no effect. Example: mask 4 with false stores true, mask
                // 0 with false stores false.
                boolean usedValue = (defaultsMask & 4) != 0 ? true : silentTokenWasUsed;
                this.cause = cause;
                this.message = message;
                this.silentTokenWasUsed = usedValue;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AuthResult.Failure)) {
                    return false;
                }
                AuthResult.Failure failure = (AuthResult.Failure) other;
                // areEqual is null-safe, so two null causes count as equal.
                if (!Intrinsics.areEqual(cause, failure.cause)) {
                    return false;
                }
                if (!Intrinsics.areEqual(message, failure.message)) {
                    return false;
                }
                return silentTokenWasUsed == failure.silentTokenWasUsed;
            }

            @Override
            public int hashCode() {
                Throwable cause = this.cause;
                // Each nullable field adds 0 when null and the flag adds 1 when true. Example:
                // cause null, message "x", flag true gives (0 + "x".hashCode()) * 31 + 1.
                int result = (cause == null ? 0 : cause.hashCode()) * 31;
                String message = this.message;
                int result2 = (result + (message != null ? message.hashCode() : 0)) * 31;
                int used = this.silentTokenWasUsed ? 1 : 0;
                return result2 + (used != 0 ? 1 : used);
            }

            @Override
            public String toString() {
                Throwable cause = this.cause;
                String message = this.message;
                boolean silentTokenWasUsed = this.silentTokenWasUsed;
                // The text is labelled Error(...), not Failure(...), so log searches must use that
                // prefix.
                return new StringBuilder().append("Error(cause=").append(cause).append(", message=")
                        .append(message).append(", silentTokenWasUsed=").append(silentTokenWasUsed).append(")")
                        .toString();
            }
        }
    }

    final class Companion {
        public static final Companion INSTANCE = new Companion();
        /**
         * Handler for when silent tokens are not supported: it checks user and source for null,
         * then ignores all input.
         */
        public static final JalsaVelHandler unsupported = new JalsaVelHandler() {
            @Override
            public AuthResult authenticate(JalsaVelInfo user, VkFastLoginModifiedUser fastLoginUser,
                                           JalsaVelSource source) {
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(source, "source");
                // Mask 4 makes silentTokenWasUsed end up true although false is given; a new
                // Failure and a new error are created on each call.
                return new AuthResult.Failure(new NotImplementedError("An operation is not implemented."),
                        "silent tokens are not supported!", false, 4);
            }
        };
    }
}
