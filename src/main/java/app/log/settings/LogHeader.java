/*
 * Wraps one header string as a value: equality and hashing go by the text alone, so two headers
 * with the same text count as one.
 */
package app.log.settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text put at the head of each log file.
 */
public final class LogHeader {

    public final String text;

    public LogHeader(String text) {
        // A null text fails here at once, so equals and hashCode can use text without a check.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof LogHeader && this.text.equals(((LogHeader) other).text));
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "LogHeader(text=" + this.text + ")";
    }
}
