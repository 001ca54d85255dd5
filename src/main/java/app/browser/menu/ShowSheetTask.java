package app.browser.menu;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import ui.modalsheet.BaseMenuSheet;

/**
 * Posted once the action menu's sheet is showing: the menu's rows are rebuilt by then, so the
 * sheet is opened fully; nothing happens when the activity or the sheet has gone meanwhile.
 */
public final class ShowSheetTask implements Runnable {
    public final Activity activity;
    public final View view;
    public final BaseMenuSheet menu;

    public ShowSheetTask(Activity activity, View view, BaseMenuSheet menu) {
        this.activity = activity;
        this.view = view;
        this.menu = menu;
    }

    @Override
    public void run() {
        ModalBottomSheet sheet = menu.bottomSheet;
        if (activity.isFinishing() || activity.isDestroyed() || !view.isAttachedToWindow() || sheet == null) {
            return;
        }
        Dialog dialog = sheet.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
