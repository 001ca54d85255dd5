package app.bridge.requests;

import o.j.b.DefaultConstructorMarker;

public abstract class CallBase {
    /**
     * The marker argument is unused; every subclass here passes null.
     */
    public CallBase(DefaultConstructorMarker marker) {
    }
}
