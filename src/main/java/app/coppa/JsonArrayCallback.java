/*
 * Turns a raw response holding a JSON array into a TokenCheckResponse and delivers it, or an
 * error, to an optional MRGSCOPPA callback on the main thread.
 */
package app.coppa;

import androidx.annotation.NonNull;

import org.json.JSONArray;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;

import app.service.ThreadPools;
import sdk.coppa.model.TokenCheckResponse;

public class JsonArrayCallback
{
    public final MRGSCOPPA.OnResponseCallback callback;

    public JsonArrayCallback(@NonNull final CoppaImpl coppa, MRGSCOPPA.OnResponseCallback callback) {
        this.callback = callback;
    }

    public void onError(final Exception error) {
        if (callback != null) {
            // Errors are reported with code 4 and the exception message; nothing happens when no
            // callback was given.
            final MRGSError mrgsError = new MRGSError(4, error.getMessage());
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(mrgsError);
                }
            });
        }
    }

    public void onResponse(final Object response) {
        // The cast runs before the null check, so a response that is not a JSONArray throws even
        // when callback is null.
        JSONArray json = (JSONArray) response;
        if (callback != null) {
            final TokenCheckResponse result = new TokenCheckResponse(json);
            ThreadPools.postToMainThread(new SuccessDispatcher(this, result));
        }
    }
}
