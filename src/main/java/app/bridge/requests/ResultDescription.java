package app.bridge.requests;

import o.j.b.DefaultConstructorMarker;

/**
 * Abstract base for request outcomes; UploadFailure is one subclass.
 */
public abstract class ResultDescription {
    public ResultDescription(DefaultConstructorMarker marker) {
    }
}
