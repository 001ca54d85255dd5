/*
 * The birthday presenter drives this view. It toggles the age error, shows the date, locks the
 * continue button, and opens a picker bounded by two dates.
 */
package app.auth.birthday;

import com.vk.auth.enterbirthday.SimpleDate;

import app.auth.ui.AuthView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface EnterBirthdayView extends AuthView {
    void showAgeError(boolean isVisible);

    void setBirthDate(SimpleDate date);

    void setButtonLocked(boolean isLocked);

    void showDatePicker(SimpleDate selectedDate, SimpleDate fromDate, SimpleDate toDate, Function1<? super SimpleDate, Unit> onDateChosen);
}
