/*
 * Pairs a label with a length in milliseconds. For create("timeout", 500), toString gives
 * "timeout=500ms".
 */
package app.common.api.util.time;

/**
 * A named length of time in milliseconds.
 */
public final class Duration {
    public final String name;
    public final long millis;

    private Duration(String name, long millis) {
        this.name = name;
        this.millis = millis;
    }

    public static Duration create(String name, long millis) {
        return new Duration(name, millis);
    }

    @Override
    public String toString() {
        return name + "=" + millis + "ms";
    }
}
