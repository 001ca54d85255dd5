/*
 * Re-derives the shared foreground flag from the dispatcher's count of started activities. When
 * that count is not above zero, it logs and calls onAppBackground on every registered listener.
 */
package app.lifecycle;

import android.util.Log;

import com.vk.lifecycle.AppLifecycleDispatcher;

import java.util.Iterator;

public final class AppBackgroundRunnable implements Runnable {
    public static final AppBackgroundRunnable INSTANCE = new AppBackgroundRunnable();

    @Override
    public final void run() {
        AppLifecycleDispatcher dispatcher = AppLifecycleDispatcher.INSTANCE;
        // Example: with one started activity the flag becomes true and no callbacks fire.
        AppLifecycleDispatcher.isInForeground = AppLifecycleDispatcher.startedActivities > 0;
        if (!AppLifecycleDispatcher.isInForeground) {
            String str = AppLifecycleDispatcher.TAG;
            Log.d(str, "onAppBackground!");
            Iterator<AppLifecycleDispatcher.Listener> it2 = AppLifecycleDispatcher.listeners.iterator();
            while (it2.hasNext()) {
                it2.next().onAppBackground();
            }
        }
    }
}
