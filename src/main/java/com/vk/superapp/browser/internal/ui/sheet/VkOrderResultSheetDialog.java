package com.vk.superapp.browser.internal.ui.sheet;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.my.mygamesapp.R;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import app.browser.scopes.sheets.ResultSheetCloseListener;

/**
 * The sheet shown after an order box was answered: the purchase went through (POSITIVE) or
 * failed (NEGATIVE). Its one button closes it (ResultSheetCloseListener).
 */
public final class VkOrderResultSheetDialog {
    /** Context the sheet is shown in. */
    public final Context a;
    /** The sheet on screen, null before it is shown and after it is closed. */
    public ModalBottomSheet b;

    public enum Mode {
        POSITIVE,
        NEGATIVE
    }

    public VkOrderResultSheetDialog(Context context) {
        this.a = context;
    }

    /** Shows the result over the page's container view; its button closes the sheet. */
    public void show(View container, Mode mode) {
        show(container.getContext(), R.string.vk_order_result_close, mode);
    }

    /** Shows the result; in a game the button says "Continue playing". */
    public void a(boolean isGame, Mode mode) {
        show(a, isGame ? R.string.vk_subscriptions_continue_playing : R.string.vk_order_result_close, mode);
    }

    private void show(Context context, int buttonText, Mode mode) {
        Button button = new Button(context);
        button.setText(buttonText);
        button.setOnClickListener(new ResultSheetCloseListener(this));
        b = new ModalBottomSheet.Builder(context, null)
                .setTitle(mode == Mode.POSITIVE ? R.string.vk_order_result_positive : R.string.vk_order_result_negative)
                .setView(button)
                .show("order_result");
    }
}
