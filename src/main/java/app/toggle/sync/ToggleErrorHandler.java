/*
 * Handles a failed toggle fetch as an RxJava Consumer: it logs the throwable with a fixed message,
 * then, holding the manager's lock, resets the sync state to Empty.
 */
package app.toggle.sync;

import com.vk.log.L;
import com.vk.toggle.internal.ToggleManager;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleErrorHandler implements Consumer {

    public final ToggleManager toggleManager;

    public ToggleErrorHandler(ToggleManager sakFeatures) {
        this.toggleManager = sakFeatures;
    }

    @Override
    public final void accept(Object it) {
        ToggleManager sakFeatures = this.toggleManager;
        Throwable throwable = (Throwable) it;
        Intrinsics.checkNotNullParameter(sakFeatures, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        L.logExceptionWithMessages(throwable, "toggles: can't get toggles result");
        // ToggleSyncConsumer sets syncState under this same lock, so the failure and success paths
        // never interleave their updates.
        synchronized (sakFeatures) {
            sakFeatures.syncState = ToggleManager.Sync.Empty;
        }
    }
}
