/*
 * Lowers the presenter's loading count by one when the birthday range load emits; the emitted pair
 * is ignored.
 */
package app.auth.birthday;

import com.vk.auth.base.BaseAuthPresenter;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CounterDecrementConsumer implements Consumer {
    public final EnterBirthdayPresenter presenter;

    public CounterDecrementConsumer(EnterBirthdayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        BaseAuthPresenter presenter = this.presenter;
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The presenter maps errors to a fallback pair before this step runs. So a failed load
        // still emits a value, and the counter is lowered then too.
        presenter.setLoadingCount(presenter.loadingCount - 1);
    }
}
