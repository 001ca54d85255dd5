/*
 * Holds a birthday chosen earlier. Once the age range arrives, it asks the presenter to check that
 * date against it.
 */
package app.auth.birthday;

import com.vk.auth.enterbirthday.SimpleDate;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayValidationConsumer implements Consumer {
    public final SimpleDate date;
    public final EnterBirthdayPresenter presenter;

    public BirthdayValidationConsumer(EnterBirthdayPresenter presenter, SimpleDate date) {
        this.presenter = presenter;
        this.date = date;
    }

    @Override
    public final void accept(Object value) {
        EnterBirthdayPresenter presenter = this.presenter;
        SimpleDate date = this.date;
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(pair, "it");
        // The date comes from the presenter's selectedDate as it was when the load started, not
        // from the field's current value.
        presenter.updateAgeValidity(date, pair);
    }
}
