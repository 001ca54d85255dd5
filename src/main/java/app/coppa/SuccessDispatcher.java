/*
 * Runnable posted to the main thread that hands a TokenCheckResponse to its parent's callback; the
 * parent posts it only when that callback is non-null.
 */
package app.coppa;

import sdk.coppa.model.TokenCheckResponse;

public class SuccessDispatcher implements Runnable
{
    public final JsonArrayCallback parent;
    public final TokenCheckResponse result;

    public SuccessDispatcher(JsonArrayCallback parent, TokenCheckResponse result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(result);
    }
}
