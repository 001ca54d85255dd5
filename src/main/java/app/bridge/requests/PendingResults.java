/*
 * A static map from a request id to a subject that waits for a pair of a success flag and an
 * integer.
 */
package app.bridge.requests;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * Save temporally [PublishSubject]s, getting them with a key, and cleanup after complete.
 */
public final class PendingResults {
    public static final PendingResults INSTANCE = null;
    public static final HashMap<Long, PublishSubject<Pair<Boolean, Integer>>> subjects = new HashMap<>();

    public static final void complete(long id, Pair<Boolean, Integer> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // remove both finds the entry and drops it. A second complete for the same id, or an id
        // that was never stored, finds nothing, so no subscriber is notified twice.
        PublishSubject<Pair<Boolean, Integer>> remove = subjects.remove(Long.valueOf(id));
        if (remove != null) {
            remove.onNext(result);
        }
    }
}
