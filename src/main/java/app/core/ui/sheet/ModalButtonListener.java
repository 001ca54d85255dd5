package app.core.ui.sheet;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button listener of a modal sheet that runs the given action on a click, whichever button it is.
 */
public final class ModalButtonListener implements ModalBottomSheet.ActionDialogListener {
    public final Function0<Unit> action;

    public ModalButtonListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void onButtonClick(int which) {
        action.invoke();
    }
}
