/*
 * Hands an EmailTokenResult to the callback inside a JsonObjectCallback; running it calls
 * onSuccess with the stored result.
 */
package app.coppa;

import sdk.coppa.model.EmailTokenResult;

public class SuccessNotifier implements Runnable {

    public final JsonObjectCallback listener;
    public final EmailTokenResult result;

    public SuccessNotifier(JsonObjectCallback listener, EmailTokenResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.callback.onSuccess(result);
    }
}
