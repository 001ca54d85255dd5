package ui.modalsheet;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

/** A menu's sheet is on screen: the menu gets its content (onShowing), then onShown. */
public final class ShowListener implements ModalBottomSheet.SheetShownListener {
    public final BaseMenuSheet menu;

    public ShowListener(BaseMenuSheet menu) {
        this.menu = menu;
    }

    @Override
    public void onSheetShown(ModalBottomSheet sheet) {
        menu.bottomSheet = sheet;
        menu.onShowing(sheet.sheetContainer);
        menu.onShown();
    }
}
