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
        VkRestoreInstantAuth.Status status = auth.d;
        // The switch goes through the WhenMappings table, not the raw ordinal. Statuses that map
        // to no case fall to default and update nothing.
        switch (LoginConfirmationAuthPresenter.WhenMappings.$SwitchMap$com$vk$superapp$api$dto$restore$VkRestoreInstantAuth$Status[status.ordinal()]) {
            case 1: {
                LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.a_4;
                if (loginConfirmationView == null) {
                    break;
                }
                loginConfirmationView.showStatus(VkLoginConfirmationStatusType.ALREADY_ALLOWED);
                break;
            }
            case 2: {
                LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.a_4;
                if (loginConfirmationView == null) {
                    break;
                }
                loginConfirmationView.showStatus(VkLoginConfirmationStatusType.ALREADY_DENIED);
                break;
            }
            case 3: {
                // Slot order fixes the row order: device, then place, then time. Any slot may stay
                // null.
                InfoRow[] rowArray = new InfoRow[3];

                // blank values produce no row
                String device = auth.a_4;
                InfoRow deviceRow;
                if (device != null) {
                    String title = loginConfirmationAuthPresenter.q.getString(R.string.vk_login_confirmation_device);
                    deviceRow = new InfoRow(title, device);
                    if (StringsKt.isBlank(device)) {
                        deviceRow = null;
                    }
                } else {
                    deviceRow = null;
                }
                rowArray[0] = deviceRow;

                String place = auth.c;
                InfoRow placeRow;
                if (place != null) {
                    String title = loginConfirmationAuthPresenter.q.getString(R.string.vk_login_confirmation_place);
                    placeRow = new InfoRow(title, place);
                    if (StringsKt.isBlank(place)) {
                        placeRow = null;
                    }
                } else {
                    placeRow = null;
                }
                rowArray[1] = placeRow;

                InfoRow timeRow = null;
                Number time = auth.b;
                // Without a timestamp there is no time row at all. The value is treated as seconds
                // and compared with the current time in seconds.
                if (time != null) {
                    long longValue = time.longValue();
                    String title = loginConfirmationAuthPresenter.q.getString(R.string.vk_login_confirmation_time);
                    TimeUtils timeUtils = TimeUtils.a_4;
                    int seconds = (int) longValue;
                    Resources resources = loginConfirmationAuthPresenter.q.getResources();
                    int elapsed = (int) (System.currentTimeMillis() / 1000L) - seconds;
                    String text;
                    // within the last four hours a relative time is shown, otherwise a calendar date
                    if (elapsed < 14400 && elapsed >= 0) {
                        // Bands: 10800–14399 s uses index 2 of vk_date_ago_hrs, 7200–10799 s index
                        // 1, and 3600–7199 s index 0. For example, 5000 s ago picks index 0.
                        if (elapsed >= 10800) {
                            text = resources.getStringArray(R.array.vk_date_ago_hrs)[2];
                        } else if (elapsed >= 7200) {
                            text = resources.getStringArray(R.array.vk_date_ago_hrs)[1];
                        } else if (elapsed >= 3600) {
                            text = resources.getStringArray(R.array.vk_date_ago_hrs)[0];
                        } else if (elapsed >= 60) {
                            // Float division keeps the fraction: 150 s gives 2.5 to h0. Its int
                            // result is both the plural selector and the number shown.
                            int minutes = MathKt.roundToInt(elapsed / 60.0F);
                            text = resources.getQuantityString(R.plurals.vk_date_ago_mins, minutes, Integer.valueOf(minutes));
                        } else if (elapsed <= 10) {
                            text = resources.getString(R.string.vk_date_ago_now);
                        } else {
                            // If the seconds plural lookup throws, the text falls back to the now
                            // string, so it is always set.
                            try {
                                text = resources.getQuantityString(R.plurals.vk_date_ago_secs, elapsed, Integer.valueOf(elapsed));
                            } catch (Exception e) {
                                text = resources.getString(R.string.vk_date_ago_now);
                            }
                        }
                    } else {
                        // This branch handles timestamps four hours or more old and future ones
                        // (negative elapsed). Multiplying by 1000L keeps the milliseconds in long.
                        long millis = seconds * 1000L;
                        // reset the calendar to the start of the current day
                        timeUtils.a().set(11, 0);
                        timeUtils.a().set(12, 0);
                        timeUtils.a().set(13, 0);
                        timeUtils.a().set(14, 0);
                        // The current year is read before setTimeInMillis replaces the stored
                        // time. The year comparison below depends on this order.
                        int year = timeUtils.a().get(1);
                        long todayStart = timeUtils.a().getTimeInMillis();
                        // 86400000 ms is 24 h. The windows are half-open; for example, today is
                        // todayStart inclusive up to tomorrowStart exclusive.
                        long tomorrowStart = todayStart + 86400000L;
                        long yesterdayStart = todayStart - 86400000L;
                        timeUtils.a().setTimeInMillis(millis);
                        // Tomorrow is checked first. Anything from two days ahead on, or before
                        // yesterday, falls through to a full date.
                        if (tomorrowStart <= millis && millis < tomorrowStart + 86400000L) {
                            text = resources.getString(R.string.vk_tomorrow);
                        } else if (todayStart <= millis && millis < tomorrowStart) {
                            text = resources.getString(R.string.vk_today);
                        } else if (yesterdayStart <= millis && millis < todayStart) {
                            text = resources.getString(R.string.vk_yesterday);
                        } else if (timeUtils.a().get(1) != year) {
                            text = resources.getString(R.string.vk_date_format_day_month_year,
                                    Integer.valueOf(timeUtils.a().get(5)),
                                    resources.getStringArray(R.array.vk_months_short)[Math.min(timeUtils.a().get(2), 11)],
                                    Integer.valueOf(timeUtils.a().get(1)));
                        } else {
                            text = resources.getString(R.string.vk_date_format_day_month,
                                    Integer.valueOf(timeUtils.a().get(5)),
                                    resources.getStringArray(R.array.vk_months_full)[Math.min(timeUtils.a().get(2), 11)]);
                        }
                    }
                    // When canCapitalize allows, only the first character is upper-cased, using
                    // the default locale; the rest is kept unchanged.
                    if (AuthCallbackDefaults.canCapitalize(text)) {
                        String first = text.substring(0, 1);
                        Locale locale = Locale.getDefault();
                        String upper = first.toUpperCase(locale);
                        String rest = text.substring(1);
                        text = upper + rest;
                    }
                    timeRow = new InfoRow(title, text);
                }
                rowArray[2] = timeRow;

                List rows = CollectionsKt.listOfNotNull(rowArray);
                LoginConfirmationView userView = (LoginConfirmationView) loginConfirmationAuthPresenter.a_4;
                if (userView != null) {
                    String name;
                    // auth.e and auth.f are joined with one space only when both are non-blank.
                    // Otherwise a non-blank e is used alone, else f even if blank, else "" when f
                    // is null. For example, "Ann" and " " give "Ann".
                    if (auth.e != null && !StringsKt.isBlank(auth.e) && auth.f != null && !StringsKt.isBlank(auth.f)) {
                        name = auth.e + " " + auth.f;
                    } else if (auth.e != null && !StringsKt.isBlank(auth.e)) {
                        name = auth.e;
                    } else {
                        name = auth.f != null ? auth.f : "";
                    }
                    userView.setUserInfo(auth.g, name, auth.h);
                }
                // The view is read again here, so a null view skips setInfoRows independently of
                // setUserInfo.
                LoginConfirmationView rowsView = (LoginConfirmationView) loginConfirmationAuthPresenter.a_4;
                if (rowsView == null) {
                    break;
                }
                rowsView.setInfoRows(rows);
                break;
            }
            default:
                break;
        }
    }
}
