/*
 * Abstract base for result descriptions; its marker constructor does nothing.
 */
package app.bridge.requests;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultDescription {
    public ResultDescription(DefaultConstructorMarker marker) {
    }
}
