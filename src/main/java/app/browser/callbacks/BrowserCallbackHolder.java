/*
 * Result-sheet callback that keeps the browser view and an onClose function given at construction.
 * The class itself defines no methods beyond its constructor.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.scopes.sheets.ResultSheetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BrowserCallbackHolder implements ResultSheetController.ResultSheetCallback {
    public final VkBrowserView browserView;
    public final Function0<Unit> onClose;

    public BrowserCallbackHolder(VkBrowserView view, Function0<Unit> onClose) {
        this.browserView = view;
        this.onClose = onClose;
    }
}
