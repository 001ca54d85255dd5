/*
 * RxJava on-subscribe consumer that records the new Disposable on the controller, where
 * ShortcutClearAction later resets it to null. It also adds the Disposable to the browser view's
 * disposables collection, so code that disposes that collection reaches this subscription too.
 */
package app.browser.icon;

import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController;

import app.browser.callbacks.ShortcutActivityProvider;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutResultConsumer implements Consumer {
    public final ShortcutController controller;

    public ShortcutResultConsumer(ShortcutController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        ShortcutController shortcutController = this.controller;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(shortcutController, "this$0");
        shortcutController.setSubscription(disposable);
        ((ShortcutActivityProvider) shortcutController.getView()).browserView.disposables.add(disposable);
    }
}
