/*
 * Turns a loaded pair of age limits, counted in years, into a date range. It then opens the view's
 * date picker on the presenter's chosen date, or on the range's latest date when none is chosen.
 */
package app.auth.birthday;

import com.vk.auth.enterbirthday.BirthdaySelectedCallback;
import com.vk.auth.enterbirthday.SimpleDate;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayRangeConsumer implements Consumer {
    public final EnterBirthdayPresenter presenter;

    public BirthdayRangeConsumer(EnterBirthdayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        EnterBirthdayPresenter presenter = this.presenter;
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The second value sets the earliest date and the first sets the latest. With the fallback
        // pair (14, 116), fromDate is today minus 116 years and toDate is today minus 14 years.
        SimpleDate fromDate = presenter.getDateYearsAgo(((Number) pair.getSecond()).intValue());
        SimpleDate toDate = presenter.getDateYearsAgo(((Number) pair.getFirst()).intValue());
        SimpleDate selectedDate = presenter.selectedDate;
        // With no date picked yet, the picker opens on the youngest allowed birthday.
        if (selectedDate == null) {
            selectedDate = toDate;
        }
        EnterBirthdayView view = (EnterBirthdayView) presenter.view;
        // With no view attached, the range is loaded but no picker opens.
        if (view != null) {
            view.showDatePicker(selectedDate, fromDate, toDate, new BirthdaySelectedCallback(presenter, pair));
        }
    }
}
