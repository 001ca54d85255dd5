/*
 * Raises the presenter's loading count by one when the birthday range load is subscribed; the
 * Disposable itself goes unused.
 */
package app.auth.birthday;

import com.vk.auth.base.BaseAuthPresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CounterIncrementConsumer implements Consumer {
    public final EnterBirthdayPresenter presenter;

    public CounterIncrementConsumer(EnterBirthdayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Disposable disposable = (Disposable) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // This raise is matched by the lower in CounterDecrementConsumer, so one finished load
        // leaves the count where it began.
        presenter.setLoadingCount(presenter.loadingCount + 1);
    }
}
