/*
 * Merges the two show-listener events into one callback that takes a result and an error, passing
 * null for whichever one is absent; a null callback makes both events do nothing.
 */
package app.coppa;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAShowResult;

public class ShowResultAdapter implements MRGSCOPPA.OnShowResultListener
{
    public final MRGSCOPPA.OnShowResultCallback callback;

    public ShowResultAdapter(MRGSCOPPA.OnShowResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShowFailed(@NonNull MRGSError error) {
        if (callback != null) {
            callback.onShowResult(null, error);
        }
    }

    @Override
    public void onShowFinished(@NonNull MRGSCOPPAShowResult showResult) {
        if (callback != null) {
            callback.onShowResult(showResult, null);
        }
    }
}
