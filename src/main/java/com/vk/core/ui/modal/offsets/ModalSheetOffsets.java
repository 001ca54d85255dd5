package com.vk.core.ui.modal.offsets;

/**
 * Height of a modal sheet: the given fraction of the screen height, but no more than maxHeight
 * pixels.
 */
public final class ModalSheetOffsets {
    public final float heightFraction;
    public final int maxHeight;

    public ModalSheetOffsets(float heightFraction, int maxHeight) {
        this.heightFraction = heightFraction;
        this.maxHeight = maxHeight;
    }

    /** The sheet height for a screen of the given height. */
    public int sheetHeight(int screenHeight) {
        return Math.min((int) (screenHeight * heightFraction), maxHeight);
    }
}
