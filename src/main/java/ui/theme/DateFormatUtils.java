/*
 * Formats a Unix time given in seconds as a day, month and year string, using a resource format.
 * The month name comes from either the short or the full month-name array.
 */
package ui.theme;

import android.content.Context;
import android.content.res.Resources;

import com.my.mygamesapp.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatUtils
{
	public static final DateFormatUtils Companion = null;

	static
	{
		new ThreadLocal<Calendar>()
		{
			@Override
			public Calendar initialValue()
			{
				Calendar calendar = Calendar.getInstance();
				Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
				return calendar;
			}
			
		};
	}

	public static final String formatDayMonthYear(Context context, int timestamp, boolean shortMonth, boolean yearOnlyNonCurrent)
	{
		Intrinsics.checkNotNullParameter(context, "context");
		Calendar calendar = Calendar.getInstance();
		calendar.get(Calendar.YEAR);
		Resources resources = context.getResources();
		// The long cast comes before the multiplication, so large second counts do not overflow
		// int. For example, 1,700,000,000 × 1000 would wrap as an int but is exact as a long.
		calendar.setTimeInMillis((long)timestamp * 1000L);
		calendar.get(Calendar.YEAR);
		int id = shortMonth ? R.array.months_short : R.array.vk_months_full;
		timestamp = R.string.date_format_day_month_year;
		// Calendar.MONTH is zero-based, so March gives index 2, the third array entry. Math.min
		// keeps the index at 11 or below, because some calendars report a thirteenth month (12),
		// which would run past a twelve-entry array.
		String result = resources.getString(timestamp, calendar.get(Calendar.DATE), resources.getStringArray(id)[Math.min(calendar.get(Calendar.MONTH), 11)], calendar.get(Calendar.YEAR));
		return result;
	}
}
