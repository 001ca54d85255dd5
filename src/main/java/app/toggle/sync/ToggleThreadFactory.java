/*
 * Supplies one shared ThreadFactory that names every thread it creates
 * toggle-executor-pool-thread, so these threads can be told apart in thread dumps.
 */
package app.toggle.sync;

import java.util.concurrent.ThreadFactory;

public final class ToggleThreadFactory implements ThreadFactory {

    public static final ToggleThreadFactory INSTANCE = new ToggleThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "toggle-executor-pool-thread");
    }
}
