/*
 * Reacts to bottom sheet state changes for the dialog of a BaseBottomSheetDialogFragment. State 5
 * (STATE_HIDDEN) cancels the dialog. State 3 (STATE_EXPANDED) calls the owner's onSheetExpanded,
 * guarded by hasExpanded so that this happens at most once per callback instance.
 */
package app.sheet;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DialogInterface dialog;
    /**
     * Stays true for the life of this callback, so a sheet that collapses and expands again does
     * not repeat onSheetExpanded; a new callback for a later dialog starts false.
     */
    public boolean hasExpanded;
    public final BaseBottomSheetDialogFragment owner;

    public SheetStateCallback(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment, DialogInterface dialogInterface) {
        this.owner = baseBottomSheetDialogFragment;
        this.dialog = dialogInterface;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onSlide(View view, float f) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public void onStateChanged(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        if (i == 5) {
            this.dialog.cancel();
            return;
        }
        if (i == 4) {
            Objects.requireNonNull(this.owner);
        }
        if (i == 3 && !this.hasExpanded) {
            this.hasExpanded = true;
            this.owner.onSheetExpanded();
        }
    }
}
