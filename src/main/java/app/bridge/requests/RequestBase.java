package app.bridge.requests;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A web app's request as the clip-box consumer tracks it: the app it came from, the JS request
 * id, and whether the request was added to or removed from the pending ones.
 */
public abstract class RequestBase {
    public final long appId;
    public final String requestId;
    public final boolean isAdded;
    public final boolean isRemoved;

    /**
     * The marker argument is unused; every subclass here passes null.
     */
    public RequestBase(long appId, String requestId, boolean isAdded, boolean isRemoved, DefaultConstructorMarker marker) {
        this.appId = appId;
        this.requestId = requestId;
        this.isAdded = isAdded;
        this.isRemoved = isRemoved;
    }
}
