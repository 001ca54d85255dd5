package app.browser.scopes.sheets;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final ConfirmDialogFragment controller;

    public SheetDismissListener(ConfirmDialogFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ConfirmDialogFragment sheet = this.controller;
        // Reads the sheet's static field; the value is not used
        int unused = ConfirmDialogFragment.DEFAULT_STATE;
        // When confirmed is set, onDismiss is skipped once; the flag is reset either way, so
        // the next dismissal fires it.
        if (!sheet.confirmed) {
            Function0<Unit> onDismiss = sheet.onDismiss;
            onDismiss.invoke();
        }
        sheet.confirmed = false;
    }
}
