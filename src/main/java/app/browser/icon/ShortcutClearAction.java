/*
 * RxJava action that clears the controller's stored subscription when it runs. It undoes what
 * ShortcutResultConsumer records on subscribe, so the controller stops holding a finished
 * subscription.
 */
package app.browser.icon;

import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClearAction implements Action {
    public final ShortcutController controller;

    public ShortcutClearAction(ShortcutController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        ShortcutController shortcutController = this.controller;
        Intrinsics.checkNotNullParameter(shortcutController, "this$0");
        // Setting null here drops the reference that ShortcutResultConsumer stored when the stream
        // subscribed.
        shortcutController.setSubscription(null);
    }
}
