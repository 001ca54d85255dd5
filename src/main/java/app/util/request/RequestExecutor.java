package app.util.request;

import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.rxjava3.core.Observable;

/** Runs a request behind a progress dialog that shows from the subscription until the answer or the error. */
public final class RequestExecutor {
    private RequestExecutor() {
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static Observable<Object> run(Observable<?> request, Context context) {
        ProgressDialog[] progress = new ProgressDialog[1];
        return ((Observable<Object>) request)
                .doOnSubscribe(d -> progress[0] = ProgressDialog.show(context, null, null, true, false))
                .doFinally(() -> {
                    if (progress[0] != null) {
                        progress[0].dismiss();
                    }
                });
    }
}
