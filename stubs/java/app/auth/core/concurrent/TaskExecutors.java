// Stand-in for the Mail ID sign-in SDK's executors (the SDK is not in the repo and not served):
// BACKGROUND runs work off the calling thread.
package app.auth.core.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();

    private TaskExecutors() {
    }
}
