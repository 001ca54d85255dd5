package app.superapp.rx;

import android.content.Context;

import app.fragment.BrowserDialog;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.core.Observable;

/**
 * Runs a request behind the router's progress dialog (the request box's send): the dialog shows
 * when the request starts and goes when it ends or is dropped.
 */
public final class RequestExecutor {
    private RequestExecutor() {
    }

    /**
     * The request behind a progress dialog; mask bit 4 (Kotlin's $default) takes the router's own
     * dialog, mask bit 2 no delay.
     */
    public static <T> Observable<T> wrapObservable(Observable<T> observable, Context context, long delayMs, BrowserDialog dialog, int mask) {
        BrowserDialog progress = (mask & 4) != 0 || dialog == null ? ServiceLocator.getDialogHelper().createDialog(false) : dialog;
        Observable<T> started = observable.doOnSubscribe(d -> progress.show());
        if ((mask & 2) == 0 && delayMs > 0) {
            started = Observable.defer(() -> {
                io.reactivex.rxjava3.disposables.Disposable pending = Observable.timer(delayMs, java.util.concurrent.TimeUnit.MILLISECONDS,
                        io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(t -> progress.show());
                return observable.doOnTerminate(pending::dispose).doOnDispose(pending::dispose);
            });
        }
        return started.doFinally(progress::dismiss);
    }
}
