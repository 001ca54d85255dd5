/*
 * Base of the silent login states; its constructor ignores the marker argument.
 */
package app.auth.silent2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SilentLoginState {
    public SilentLoginState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
