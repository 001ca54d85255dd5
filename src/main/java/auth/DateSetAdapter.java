/*
 * Adapts the DatePickerDialog date callback to a Kotlin function that takes a SimpleDate.
 */
package auth;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.vk.auth.enterbirthday.SimpleDate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateSetAdapter implements DatePickerDialog.OnDateSetListener {
    public final Function1 listener;

    public DateSetAdapter(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Function1 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Arguments are reordered to day, month, year and the month is passed as DatePicker gives
        // it, zero-based: picking 5 March 2001 yields SimpleDate(5, 2, 2001).
        listener.invoke(new SimpleDate(dayOfMonth, month, year));
    }
}
