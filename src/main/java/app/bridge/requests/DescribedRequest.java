/*
 * A request that carries a result description. It passes true for both flags to the base
 * constructor, then rejects a null request id or a null description.
 */
package app.bridge.requests;

import kotlin.jvm.internal.Intrinsics;

public final class DescribedRequest extends RequestBase {
    public final ResultDescription description;

    public DescribedRequest(long id, String requestId, ResultDescription description) {
        super(id, requestId, true, true, null);
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }
}
