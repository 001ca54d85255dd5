package com.vk.superapp.browser.internal.utils;

/**
 * Haptic patterns the page may ask for (VibrationHandler plays them). Each pattern is a waveform:
 * timings in ms that alternate off and on, starting with off, and the amplitude of each step.
 */
public final class VibrationUtils {

    public enum VibrationPattern {
        IMPACT_LIGHT(new long[]{0, 10}, new int[]{0, 60}),
        IMPACT_MEDIUM(new long[]{0, 20}, new int[]{0, 120}),
        IMPACT_HEAVY(new long[]{0, 30}, new int[]{0, 255}),
        NOTIFICATION_SUCCESS(new long[]{0, 20, 60, 20}, new int[]{0, 120, 0, 200}),
        NOTIFICATION_WARNING(new long[]{0, 30, 80, 30}, new int[]{0, 200, 0, 120}),
        NOTIFICATION_ERROR(new long[]{0, 30, 50, 30, 50, 30}, new int[]{0, 255, 0, 255, 0, 255}),
        SELECTION_CHANGED(new long[]{0, 5}, new int[]{0, 40});

        private final long[] timings;
        private final int[] amplitudes;

        VibrationPattern(long[] timings, int[] amplitudes) {
            this.timings = timings;
            this.amplitudes = amplitudes;
        }

        public final long[] getTimings() {
            return timings.clone();
        }

        public final int[] getAmplitudes() {
            return amplitudes.clone();
        }

        /** The off/on pattern for devices without amplitude control. */
        public final long[] getPattern() {
            return timings.clone();
        }
    }
}
