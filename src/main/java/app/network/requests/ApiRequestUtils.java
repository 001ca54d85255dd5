package app.network.requests;

import app.screen.resolve.ApiRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

/** Runs API requests as observables for the browser's handlers. */
public final class ApiRequestUtils {
    private ApiRequestUtils() {
    }

    /**
     * The request's answer, delivered on the scheduler given; with bit 1 of mask set (no scheduler
     * given) on the main thread.
     */
    public static <T> Observable<T> toObservable(ApiRequest<T> request, Scheduler observeOn, int mask, Object marker) {
        Scheduler scheduler = (mask & 1) != 0 || observeOn == null ? AndroidSchedulers.mainThread() : observeOn;
        return ApiRequest.toObservable(request).observeOn(scheduler);
    }
}
