/*
 * Mutable plain holder of an enabled flag and two long bounds.
 */
package app.bridge.requests;

public final class TimeWindow {
    public boolean enabled;
    public long startMillis;
    public long endMillis;
}
