// Stand-in for a shrunk error type of the InMobi ad SDK (not served from Maven Central in this form): wraps an exception.
package com.inmobi.media;

public class gu {
    public final Exception exception;

    public gu(Exception exception) {
        this.exception = exception;
    }
}
