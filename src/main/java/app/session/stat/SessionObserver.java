/*
 * Turns app lifecycle callbacks into one session start and one session end, with sessionStarted as
 * the only state. onAppForeground runs onSessionStart only while no session is open.
 * onAppBackground and onLastActivityDestroyed each run onSessionEnd only while one is open, so
 * going to background and then losing the last activity ends the session once.
 */
package app.session.stat;

import android.app.Activity;

import com.vk.lifecycle.AppLifecycleDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SessionObserver extends AppLifecycleDispatcher.Listener {
    public boolean sessionStarted;
    public final Function0<Unit> onSessionEnd;
    public final Function0<Unit> onSessionStart;

    public SessionObserver(Function0<Unit> onSessionStart, Function0<Unit> onSessionEnd) {
        Intrinsics.checkNotNullParameter(onSessionStart, "onSessionStart");
        Intrinsics.checkNotNullParameter(onSessionEnd, "onSessionEnd");
        this.onSessionStart = onSessionStart;
        this.onSessionEnd = onSessionEnd;
    }

    @Override // com.vk.lifecycle.AppLifecycleDispatcher.Listener
    public void onAppBackground() {
        if (this.sessionStarted) {
            this.onSessionEnd.invoke();
            // The flag is cleared only after the callback returns; if onSessionEnd throws, the
            // session still counts as open and the next end event runs it again.
            this.sessionStarted = false;
        }
    }

    @Override // com.vk.lifecycle.AppLifecycleDispatcher.Listener
    public void onLastActivityDestroyed() {
        if (this.sessionStarted) {
            this.onSessionEnd.invoke();
            this.sessionStarted = false;
        }
    }

    @Override // com.vk.lifecycle.AppLifecycleDispatcher.Listener
    public void onAppForeground(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only the first onAppForeground() after an end starts a session; later activities join it.
        if (!this.sessionStarted) {
            this.onSessionStart.invoke();
            this.sessionStarted = true;
        }
    }
}
