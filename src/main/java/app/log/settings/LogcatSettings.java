/*
 * Holds four values that tune logcat collection: a wait time, a buffer size in lines, a buffer
 * size in bytes and a maximum file size. The main constructor swaps in a built-in default for each
 * argument whose bit is set in a mask. The no-argument constructor sets every bit, and equals,
 * hashCode and toString cover all four fields.
 */
package app.log.settings;

import app.util.text.MessageUtils;

/**
 * Tunes the data collection from logcat
 */
public final class LogcatSettings {

    public final int waitTime;

    public final int bufferLines;

    public final int bufferBytes;

    public final int maxFileSize;

    /** Each set bit of {@code mask} replaces the matching argument with its default. */
    public LogcatSettings(int waitTime, int bufferLines, int bufferBytes, int maxFileSize, int mask) {
        // The bits map as follows: 1 gives waitTime 4000, 2 gives bufferLines 5000, 4 gives
        // bufferBytes 131072, and 8 gives maxFileSize 2097152. For example, mask 5 takes the
        // defaults for waitTime and bufferBytes and the passed values for the other two.
        int actualWaitTime = (mask & 1) != 0 ? 4 * 1000 : waitTime;
        int actualBufferLines = (mask & 2) != 0 ? 5000 : bufferLines;
        int actualBufferBytes = (mask & 4) != 0 ? 128 * 1024 : bufferBytes;
        int actualMaxFileSize = (mask & 8) != 0 ? 2 * 1024 * 1024 : maxFileSize;
        this.waitTime = actualWaitTime;
        this.bufferLines = actualBufferLines;
        this.bufferBytes = actualBufferBytes;
        this.maxFileSize = actualMaxFileSize;
    }
    /**
     * Mask 15 sets all four bits, so the zero arguments are ignored and every field takes its
     * default.
     */
    public LogcatSettings() {
        this(0, 0, 0, 0, 15);
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LogcatSettings)) return false;
        LogcatSettings that = (LogcatSettings) other;
        if (this.waitTime != that.waitTime) return false;
        if (this.bufferLines != that.bufferLines) return false;
        if (this.bufferBytes != that.bufferBytes) return false;
        if (this.maxFileSize != that.maxFileSize) return false;
        return true;
    }
    @Override
    public int hashCode() {
        int h = this.waitTime;
        h = h * 31 + this.bufferLines;
        h = h * 31 + this.bufferBytes;
        h = h * 31 + this.maxFileSize;
        return h;
    }
    @Override
    public String toString() {
        StringBuilder sb = MessageUtils.newBuilderStringIntPair("LogcatSettings(waitTime=", this.waitTime, ", bufferLines=", this.bufferLines, ", bufferBytes=");
        sb.append(this.bufferBytes);
        sb.append(", maxFileSize=");
        sb.append(this.maxFileSize);
        sb.append(")");
        return sb.toString();
    }
}
