package app.core.ui.bottomsheet;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A modal sheet's dialog with a toolbar row (the title row whose end title a search sheet shows
 * or hides, SheetToolbarVisibility); toolbar is null for a sheet built without one.
 */
public class ModalBottomSheetDialog extends BottomSheetDialog {
    /** The sheet's toolbar row; null without one. */
    public View toolbar;

    public ModalBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
