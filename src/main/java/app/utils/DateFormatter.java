package app.utils;

import android.content.Context;

import java.util.Date;

/** Dates shown to the user, in the device's date format. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** The date of a unix time (seconds); withTime adds the time of day, shortForm takes the short date form. */
    public static String formatDate(Context context, int timeSeconds, boolean withTime, boolean shortForm) {
        Date date = new Date(timeSeconds * 1000L);
        String text = (shortForm ? android.text.format.DateFormat.getDateFormat(context) : android.text.format.DateFormat.getMediumDateFormat(context)).format(date);
        return withTime ? text + " " + android.text.format.DateFormat.getTimeFormat(context).format(date) : text;
    }
}
