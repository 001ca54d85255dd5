/*
 * Base type for the token states; both constructors do nothing.
 */
package app.auth.password;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ExtendToken {
    public ExtendToken() {
    }

    public ExtendToken(DefaultConstructorMarker constructorMarker) {
    }
}
