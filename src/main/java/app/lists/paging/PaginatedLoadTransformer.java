/*
 * Wraps a load Observable with the controller's bookkeeping hooks. Subscribing resets error and
 * paging state, success clears the error, and failure records it. Every termination then runs
 * OnCompleteRefresh, and disposal runs DataSourceFinally.
 */
package app.lists.paging;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

public class PaginatedLoadTransformer implements ObservableTransformer<Object, Object> {
    public final LoadingController controller;
    public final boolean isRefresh;

    public PaginatedLoadTransformer(LoadingController loadingController, boolean z) {
        this.controller = loadingController;
        this.isRefresh = z;
    }

    @Override
    public ObservableSource<Object> apply(Observable<Object> upstream) {
        RequestStartConsumer requestStartConsumer = new RequestStartConsumer(this);
        Observable subscribed = upstream.doOnSubscribe(requestStartConsumer);
        ClearStateAction clearStateAction = new ClearStateAction(this);
        Observable completed = subscribed.doOnComplete(clearStateAction);
        boolean isRefresh = this.isRefresh;
        return completed.doOnError(new PaginatedErrorHandler(this, isRefresh)).doAfterTerminate(new OnCompleteRefresh(this)).doOnDispose(new DataSourceFinally(this));
    }
}
