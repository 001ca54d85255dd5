/*
 * Holds a five-minute default timeout, 300 seconds, and a timestamp in seconds taken per instance.
 */
package app.service;

import java.util.concurrent.TimeUnit;

public class Timing {
    public static final long DEFAULT_TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(5);
    public int timeout = MrgsUtils.currentTimeSeconds();
}
