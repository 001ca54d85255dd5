package ui.modalsheet;

import android.content.DialogInterface;

/** A menu's sheet went away: the menu holds no sheet any more. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final BaseMenuSheet menu;

    public DismissListener(BaseMenuSheet menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        menu.bottomSheet = null;
    }
}
