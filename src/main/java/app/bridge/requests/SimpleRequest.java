/*
 * Request with an id and a required request id, passing true and false flags to the base.
 */
package app.bridge.requests;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleRequest extends RequestBase {
    public SimpleRequest(long id, String requestId) {
        super(id, requestId, true, false, null);
        Intrinsics.checkNotNullParameter(requestId, "requestId");
    }
}
