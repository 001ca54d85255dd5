/*
 * Does the same job as the array adapter for single JSON objects: it builds an EmailTokenResult
 * from the response and posts it to the optional callback on the main thread through
 * SuccessNotifier.
 */
package app.coppa;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;

import app.service.ThreadPools;
import sdk.coppa.model.EmailTokenResult;

public class JsonObjectCallback
{
    public final MRGSCOPPA.OnResponseCallback callback;

    public JsonObjectCallback(@NonNull final CoppaImpl coppa, MRGSCOPPA.OnResponseCallback callback) {
        this.callback = callback;
    }

    public void onError(final Exception error) {
        if (callback != null) {
            // A failure becomes MRGSError code 4 with the exception's message and is delivered on
            // the main thread.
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
        // The cast happens before the null check, so a response that is not an object throws even
        // without a callback.
        JSONObject json = (JSONObject) response;
        if (callback != null) {
            final EmailTokenResult result = new EmailTokenResult(json);
            ThreadPools.postToMainThread(new SuccessNotifier(this, result));
        }
    }
}
