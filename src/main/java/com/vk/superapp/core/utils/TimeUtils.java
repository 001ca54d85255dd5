package com.vk.superapp.core.utils;

import java.util.Calendar;

/**
 * Date helpers: one Calendar per thread, reused by the callers that format times.
 */
public final class TimeUtils {

    public static final TimeUtils INSTANCE = new TimeUtils();

    private final ThreadLocal<Calendar> calendar = ThreadLocal.withInitial(Calendar::getInstance);

    private TimeUtils() {
    }

    /** The calling thread's Calendar; callers set its time before reading from it. */
    public Calendar getCalendar() {
        return this.calendar.get();
    }
}
