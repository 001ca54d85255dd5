/*
 * Background task that commits the delegate editor's batched changes to the underlying
 * preferences. It then withdraws the matching snapshot from the shared overlay, so reads fall back
 * to the delegate's stored values.
 */
package app.pending;

import app.pending.PendingSharedPreferences.PendingEditor;
import app.pending.PendingSharedPreferences.PendingOperationsView;
import kotlin.jvm.internal.Intrinsics;

public final class CommitRunnable implements Runnable {
    public final PendingEditor editor;
    public final PendingOperationsView pendingOperationsView;

    public CommitRunnable(PendingEditor editor, PendingOperationsView pendingOperationsView) {
        this.editor = editor;
        this.pendingOperationsView = pendingOperationsView;
    }

    @Override
    public final void run() {
        PendingEditor editor = this.editor;
        PendingOperationsView pendingOperationsView = this.pendingOperationsView;
        Intrinsics.checkNotNullParameter(editor, "this$0");
        Intrinsics.checkNotNullParameter(pendingOperationsView, "$pendingOperationsView");
        try {
            editor.delegate.commit();
        } finally {
            // This runs in finally, so the snapshot is withdrawn even if the commit throws;
            // otherwise the overlay would keep masking the stored values.
            editor.pendingOpHandler.removePendingOperations(pendingOperationsView);
        }
    }
}
