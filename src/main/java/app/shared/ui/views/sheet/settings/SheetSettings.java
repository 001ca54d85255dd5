package app.shared.ui.views.sheet.settings;

/**
 * Settings a bottom sheet is built with, as the people-search sheet gives them: whether the sheet
 * opens expanded and its mode number; the sheet keeps them (ModalBottomSheet.Params.settings).
 */
public final class SheetSettings {
    public final boolean expanded;
    public final int mode;

    public SheetSettings(boolean expanded, int mode) {
        this.expanded = expanded;
        this.mode = mode;
    }
}
