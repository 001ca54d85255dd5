/*
 * Reacts to the state of an instant-auth restore request. ALLOWED and DENIED are shown on the
 * presenter's view as ALREADY_ALLOWED and ALREADY_DENIED. WAITING builds up to three labelled rows
 * (device, place, creation time), drops the missing ones, and passes the requester's photo,
 * display name and city, plus the rows, to the view. Each view call is skipped while the presenter
 * has no view attached.
 */
package app.loginconfirmation;

import android.content.res.Resources;

import com.my.mygamesapp.R;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;
import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth;
import com.vk.superapp.core.utils.TimeUtils;

import java.util.List;
import java.util.Locale;

import app.auth.utils.AuthCallbackDefaults;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

public final class RestoreInstantAuthConsumer implements Consumer<VkRestoreInstantAuth> {
    public final LoginConfirmationAuthPresenter presenter;

    public RestoreInstantAuthConsumer(LoginConfirmationAuthPresenter loginConfirmationAuthPresenter) {
        this.presenter = loginConfirmationAuthPresenter;
    }

    @Override
    public final void accept(VkRestoreInstantAuth auth) {
        LoginConfirmationAuthPresenter loginConfirmationAuthPresenter = this.presenter;
        // auth.status must be non-null, because a Java switch on a null enum throws
        // NullPointerException.
        VkRestoreInstantAuth.Status status = auth.status;
        // Statuses that map to no case fall to default and update nothing.
        switch (status) {
            case ALLOWED: {
                LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
                if (loginConfirmationView == null) {
                    break;
                }
                loginConfirmationView.showStatus(VkLoginConfirmationStatusType.ALREADY_ALLOWED);
                break;
            }
            case DENIED: {
                LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
                if (loginConfirmationView == null) {
                    break;
                }
                loginConfirmationView.showStatus(VkLoginConfirmationStatusType.ALREADY_DENIED);
                break;
            }
            case WAITING: {
                // Fixed slots keep the row order device, place, time. Empty slots stay null here
                // and are removed later by listOfNotNull.
                InfoItem[] rowArray = new InfoItem[3];

                // blank values produce no row
                String device = auth.device;
                InfoItem deviceRow;
                if (device != null) {
                    // The title is fetched and the item is built before the blank check, so an
                    // all-whitespace device value is discarded only after that work is done.
                    String title = loginConfirmationAuthPresenter.context.getString(R.string.vk_login_confirmation_device);
                    deviceRow = new InfoItem(title, device);
                    if (StringsKt.isBlank(device)) {
                        deviceRow = null;
                    }
                } else {
                    deviceRow = null;
                }
                rowArray[0] = deviceRow;

                String place = auth.place;
                InfoItem placeRow;
                if (place != null) {
                    String title = loginConfirmationAuthPresenter.context.getString(R.string.vk_login_confirmation_place);
                    placeRow = new InfoItem(title, place);
                    if (StringsKt.isBlank(place)) {
                        placeRow = null;
                    }
                } else {
                    placeRow = null;
                }
                rowArray[1] = placeRow;

                InfoItem timeRow = null;
                Number time = auth.createdAt;
                if (time != null) {
                    long longValue = time.longValue();
                    String title = loginConfirmationAuthPresenter.context.getString(R.string.vk_login_confirmation_time);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    // createdAt is treated as seconds since the epoch and narrowed to int, so it
                    // can be compared with the int current-seconds value below.
                    int seconds = (int) longValue;
                    Resources resources = loginConfirmationAuthPresenter.context.getResources();
                    // elapsed is the number of seconds since creation. It is negative when
                    // createdAt lies in the future, and that case goes to the calendar branch.
                    int elapsed = (int) (System.currentTimeMillis() / 1000L) - seconds;
                    String text;
                    // within the last four hours a relative time is shown, otherwise a calendar date
                    if (elapsed < 14400 && elapsed >= 0) {
                        // The hour strings come from array entries 0 to 2. For example, 3600–7199
                        // s uses index 0, 7200–10799 s index 1, and 10800–14399 s index 2, so the
                        // array needs at least three entries.
                        if (elapsed >= 10800) {
                            text = resources.getStringArray(R.array.vk_date_ago_hrs)[2];
                        } else if (elapsed >= 7200) {
                            text = resources.getStringArray(R.array.vk_date_ago_hrs)[1];
                        } else if (elapsed >= 3600) {
                            text = resources.getStringArray(R.array.vk_date_ago_hrs)[0];
                        } else if (elapsed >= 60) {
                            // Minutes are rounded to the nearest whole number. For example, 150 s
                            // gives 2.5, which rounds to 3, and 3 is used as both the plural
                            // quantity and the format argument.
                            int minutes = MathKt.roundToInt(elapsed / 60.0F);
                            text = resources.getQuantityString(R.plurals.vk_date_ago_mins, minutes, Integer.valueOf(minutes));
                        } else if (elapsed <= 10) {
                            text = resources.getString(R.string.vk_date_ago_now);
                        } else {
                            try {
                                text = resources.getQuantityString(R.plurals.vk_date_ago_secs, elapsed, Integer.valueOf(elapsed));
                            } catch (Exception e) {
                                text = resources.getString(R.string.vk_date_ago_now);
                            }
                        }
                    } else {
                        // The multiplication is done in long arithmetic, so converting seconds to
                        // milliseconds does not overflow int.
                        long millis = seconds * 1000L;
                        // reset the calendar to the start of the current day
                        timeUtils.getCalendar().setTimeInMillis(System.currentTimeMillis());
                        // Fields 11 to 14 are java.util.Calendar's HOUR_OF_DAY, MINUTE, SECOND and
                        // MILLISECOND; field 1, read next, is YEAR.
                        timeUtils.getCalendar().set(11, 0);
                        timeUtils.getCalendar().set(12, 0);
                        timeUtils.getCalendar().set(13, 0);
                        timeUtils.getCalendar().set(14, 0);
                        int year = timeUtils.getCalendar().get(1);
                        long todayStart = timeUtils.getCalendar().getTimeInMillis();
                        long tomorrowStart = todayStart + 86400000L;
                        long yesterdayStart = todayStart - 86400000L;
                        // The shared calendar is moved to the creation time only after today's
                        // boundaries and the current year have been captured. The later reads of
                        // fields 5 (DAY_OF_MONTH), 2 (MONTH) and 1 (YEAR) therefore describe the
                        // creation date.
                        timeUtils.getCalendar().setTimeInMillis(millis);
                        // Three consecutive windows of 86400000 ms (24 h) are checked: tomorrow,
                        // today and yesterday. For example, a creation at 09:00 on the previous
                        // day falls in the yesterday window.
                        if (tomorrowStart <= millis && millis < tomorrowStart + 86400000L) {
                            text = resources.getString(R.string.vk_tomorrow);
                        } else if (todayStart <= millis && millis < tomorrowStart) {
                            text = resources.getString(R.string.vk_today);
                        } else if (yesterdayStart <= millis && millis < todayStart) {
                            text = resources.getString(R.string.vk_yesterday);
                        } else if (timeUtils.getCalendar().get(1) != year) {
                            text = resources.getString(R.string.vk_date_format_day_month_year,
                                    Integer.valueOf(timeUtils.getCalendar().get(5)),
                                    resources.getStringArray(R.array.vk_months_short)[Math.min(timeUtils.getCalendar().get(2), 11)],
                                    Integer.valueOf(timeUtils.getCalendar().get(1)));
                        } else {
                            text = resources.getString(R.string.vk_date_format_day_month,
                                    Integer.valueOf(timeUtils.getCalendar().get(5)),
                                    resources.getStringArray(R.array.vk_months_full)[Math.min(timeUtils.getCalendar().get(2), 11)]);
                        }
                    }
                    // When canCapitalize accepts the text, only its first character is
                    // upper-cased, using the default locale; for example, "abc" becomes "Abc".
                    if (AuthCallbackDefaults.canCapitalize(text)) {
                        String first = text.substring(0, 1);
                        Locale locale = Locale.getDefault();
                        String upper = first.toUpperCase(locale);
                        String rest = text.substring(1);
                        text = upper + rest;
                    }
                    timeRow = new InfoItem(title, text);
                }
                rowArray[2] = timeRow;

                // For example, a null device with place and createdAt both set produces a two-item
                // list: place, then time.
                List rows = CollectionsKt.listOfNotNull(rowArray);
                LoginConfirmationView userView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
                if (userView != null) {
                    String name;
                    // auth.firstName and auth.lastName are joined with one space only when both are non-blank.
                    // Otherwise a non-blank firstName is used alone, else lastName even if blank, else "" when lastName
                    // is null. For example, "Ann" and " " give "Ann".
                    if (auth.firstName != null && !StringsKt.isBlank(auth.firstName) && auth.lastName != null && !StringsKt.isBlank(auth.lastName)) {
                        name = auth.firstName + " " + auth.lastName;
                    } else if (auth.firstName != null && !StringsKt.isBlank(auth.firstName)) {
                        name = auth.firstName;
                    } else {
                        name = auth.lastName != null ? auth.lastName : "";
                    }
                    // The name passed here is never null, because the fallback above ends in an
                    // empty string.
                    userView.showInfo(auth.photo, name, auth.city);
                }
                // The view is read again here, so a null view skips showInfoItems independently of
                // showInfo.
                LoginConfirmationView rowsView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
                if (rowsView == null) {
                    break;
                }
                rowsView.showInfoItems(rows);
                break;
            }
            default:
                break;
        }
    }
}
