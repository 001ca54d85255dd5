/*
 * Carries the outcome of the COPPA show flow back to the registered OnShowResultListener objects:
 * the static send helpers pack either an error or a result reason into a Bundle and send it, and
 * onReceiveResult unpacks it and passes it to every listener in the list.
 */
package ru.pelraro.mrgservice.coppa.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.List;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAShowResult;

public class ResultHandler extends ResultReceiver {

    public final List<MRGSCOPPA.OnShowResultListener> listeners;

    public ResultHandler(List<MRGSCOPPA.OnShowResultListener> listeners) {
        // Binding to the main looper makes onReceiveResult, and so every listener callback, run on
        // the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.listeners = listeners;
    }

    public static void sendError(ResultReceiver listener, MRGSError error) {
        if (listener != null) {
            Bundle data = new Bundle();
            data.putParcelable("error", error);
            listener.send(Activity.RESULT_CANCELED, data);
        }
    }

    public static void sendResult(ResultReceiver listener, MRGSCOPPAShowResult.Reason code) {
        if (listener != null) {
            Bundle data = new Bundle();
            // The ordinal, not the code field, is sent; for example AGREEMENT_ACCEPTED goes out as
            // 2 and is read back as values()[2].
            data.putInt("result", code.ordinal());
            listener.send(Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle data) {
        // The result code is ignored; only the presence of the error key picks the failure path,
        // and a missing result key reads as 0, which is UNKNOWN.
        if (data == null) {
            Log.e("COPPA", "onReceiveResult data is null");
        } else if (data.containsKey("error")) {
            MRGSError error = data.getParcelable("error");
            Log.d("MRGSCOPPA", "NotifyError " + error);
            for (MRGSCOPPA.OnShowResultListener listener : listeners) {
                listener.onShowFailed(error);
            }
        } else {
            MRGSCOPPAShowResult.Reason code = MRGSCOPPAShowResult.Reason.UNKNOWN;
            code = MRGSCOPPAShowResult.Reason.values()[data.getInt("result", 0)];
            Log.d("MRGSCOPPA", "NotifyResult " + code.description);
            for (MRGSCOPPA.OnShowResultListener listener : listeners) {
                listener.onShowFinished(new MRGSCOPPAShowResult(code));
            }
        }
    }

}
