package sdk.superapp.platform.payment.checkout.timer.format;

import java.util.Locale;

/**
 * Formats the seconds left on the checkout's timers (the PIN-restore code's resend timer) as m:ss.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long seconds) {
        long left = Math.max(0, seconds);
        return String.format(Locale.US, "%d:%02d", left / 60, left % 60);
    }
}
