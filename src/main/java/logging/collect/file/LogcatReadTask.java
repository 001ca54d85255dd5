package logging.collect.file;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies logcat into the writer's files while it runs: the "main" buffer into mainFile and the
 * "system" buffer into systemFile, then waits settings.waitTime ms on the writer's lock (stop()
 * wakes it). Ends when the writer stops or both files have reached settings.maxFileSize.
 */
public final class LogcatReadTask implements Runnable {
    public final LogcatWriter owner;

    public LogcatReadTask(LogcatWriter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LogcatWriter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        while (owner.running) {
            owner.tempBuffer.setLength(0);
            boolean mainOpen = owner.appendLogcat(owner.mainFile, owner.tempBuffer, "main");
            owner.tempBuffer.setLength(0);
            boolean systemOpen = owner.appendLogcat(owner.systemFile, owner.tempBuffer, "system");
            if (!mainOpen && !systemOpen) {
                return;
            }
            synchronized (owner.lock) {
                if (!owner.running) {
                    return;
                }
                try {
                    owner.lock.wait(owner.settings.waitTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
