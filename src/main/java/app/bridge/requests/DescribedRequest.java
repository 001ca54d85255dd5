package app.bridge.requests;

import o.j.b.Intrinsics;

public final class DescribedRequest extends RequestBase {
    public final ResultDescription description;

    public DescribedRequest(long id, String requestId, ResultDescription description) {
        Intrinsics.e(requestId, "requestId");
        Intrinsics.e(description, "description");
        // Both flags are true here, while SimpleRequest passes false for the second.
        super(id, requestId, true, true, null);
        this.description = description;
    }
}
