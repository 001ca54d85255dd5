/*
 * Fills Stat's two state slots at startup by reading each from Stat's state store. Each slot falls
 * back to a fresh EventState when the store is absent, returns null or throws. The main slot is
 * read with readState(true) before the secondary slot is read with readState(false).
 */
package app.stat.tasks;

import android.util.Log;

import app.stat.state.EventState;
import app.stat.core.storage.StateStoreImpl;
import app.stat.core.storage.base.StateStore;
import com.vk.stat.Stat;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class CacheInitializer implements Runnable {
    public static final CacheInitializer instance = new CacheInitializer();
    
    // Loads both stored states into Stat, falling back to empty states when missing or on failure.
    @Override
    public final void run() {
        final Stat stat = Stat.instance;
        AtomicReference reference;
        try {
            final StateStore store = Stat.stateStore;
            // The cast means a store that is not a StateStoreImpl throws ClassCastException, which
            // the catch below turns into an empty state.
            reference = new AtomicReference((store == null) ? null : ((StateStoreImpl) store).readState(true));
            if (reference.get() == null) {
                reference.set(new EventState());
            }
        }
        catch (Throwable t) {
            Log.w("Stat", t);
            // The failure is logged and replaced by an empty state so the slot is never left
            // unset.
            reference = new AtomicReference(new EventState());
        }
        Intrinsics.checkNotNullParameter(reference, "<set-?>");
        Stat.mainState = reference;
        AtomicReference secondReference;
        try {
            final StateStore store = Stat.stateStore;
            // This read runs even if the first one failed, so one corrupt state does not block the
            // other.
            secondReference = new AtomicReference((store == null) ? null : ((StateStoreImpl) store).readState(false));
            if (secondReference.get() == null) {
                secondReference.set(new EventState());
            }
        }
        catch (Throwable t2) {
            Log.w("Stat", t2);
            secondReference = new AtomicReference(new EventState());
        }
        Intrinsics.checkNotNullParameter(secondReference, "<set-?>");
        Stat.secondaryState = secondReference;
    }
}
