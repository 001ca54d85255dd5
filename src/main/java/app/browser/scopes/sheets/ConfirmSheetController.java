/*
 * Holds the context, a method-less callback and the current bottom sheet for a confirmation sheet;
 * the sheet field is mutable and may be null.
 */
package app.browser.scopes.sheets;

import android.content.Context;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

public final class ConfirmSheetController {
    public final Context context;
    public final ConfirmSheetCallback callback;
    public ModalBottomSheet sheet;

    public interface ConfirmSheetCallback {
    }

    public ConfirmSheetController(Context context, ConfirmSheetCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
