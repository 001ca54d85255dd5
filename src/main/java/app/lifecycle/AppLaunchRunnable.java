/*
 * Logs an app launch, noting whether a saved-state bundle was supplied (a non-null bundle is
 * logged as restored), and then walks the dispatcher's listeners.
 */
package app.lifecycle;

import android.os.Bundle;
import android.util.Log;

import com.vk.lifecycle.AppLifecycleDispatcher;

import java.util.Iterator;
import java.util.Objects;

public final class AppLaunchRunnable implements Runnable {
    public final Bundle savedState;

    public AppLaunchRunnable(Bundle bundle) {
        this.savedState = bundle;
    }

    @Override
    public final void run() {
        boolean z = this.savedState != null;
        String str = AppLifecycleDispatcher.TAG;
        Log.d(str, "onAppLaunched restored " + z + "!");
        Iterator<AppLifecycleDispatcher.Listener> it2 = AppLifecycleDispatcher.listeners.iterator();
        while (it2.hasNext()) {
            // Throws NullPointerException if any listener entry is null. No listener method is
            // called here.
            Objects.requireNonNull(it2.next());
        }
    }
}
