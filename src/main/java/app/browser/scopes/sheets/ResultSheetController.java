/*
 * Holds the context, a method-less callback and the current, possibly null, bottom sheet for the
 * result sheet; the click listeners cast the callback and dismiss through these fields.
 */
package app.browser.scopes.sheets;

import android.content.Context;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

public final class ResultSheetController {
    public final ResultSheetCallback callback;
    public final Context context;
    public ModalBottomSheet sheet;

    public interface ResultSheetCallback {
    }

    public ResultSheetController(Context context, ResultSheetCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
