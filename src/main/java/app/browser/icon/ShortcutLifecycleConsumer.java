/*
 * RxJava consumer for the add-to-main-screen suggestion. It stores the suggestion on the
 * controller and decides whether its compact dialog shows now or waits for the page. If the page
 * has not loaded yet, it only sets the pending flag, and the code reacting to page load must check
 * that flag to show the dialog later.
 */
package app.browser.icon;

import com.vk.superapp.api.dto.app.AppLifecycleEvent;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController;

import app.launch.model.AddToMainScreenSuggestion;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutLifecycleConsumer implements Consumer {
    public final ShortcutController controller;

    public ShortcutLifecycleConsumer(ShortcutController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        ShortcutController shortcutController = this.controller;
        AddToMainScreenSuggestion addToMainScreenSuggestion = (AddToMainScreenSuggestion) obj;
        Intrinsics.checkNotNullParameter(shortcutController, "this$0");
        // The suggestion is stored before any check, so it is kept even when no dialog is shown.
        shortcutController.setPurchaseDialog(addToMainScreenSuggestion);
        // Both conditions must hold. If either fails, the pending flag is left exactly as it was.
        if (addToMainScreenSuggestion.needToShowOnStart && shortcutController.canAddShortcut()) {
            if (shortcutController.getPageLoaded()) {
                shortcutController.setShortcutPending(false);
                // The page is already loaded, so the pending flag is cleared first and the dialog
                // shows right away with ON_START and no extra argument.
                shortcutController.showCompactDialog(AppLifecycleEvent.ON_START, null);
                return;
            }
            // The page is not loaded yet, so the dialog is deferred by marking it pending.
            shortcutController.setShortcutPending(true);
        }
    }
}
