/*
 * Abstract root of method calls; its marker-taking constructor does nothing.
 */
package app.bridge.requests;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CallBase {
    public CallBase(DefaultConstructorMarker marker) {
    }
}
