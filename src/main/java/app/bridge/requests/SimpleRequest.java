package app.bridge.requests;

import o.j.b.Intrinsics;

public final class SimpleRequest extends RequestBase {
    public SimpleRequest(long id, String requestId) {
        Intrinsics.e(requestId, "requestId");
        // Same as DescribedRequest, except the second flag is false.
        super(id, requestId, true, false, null);
    }
}
