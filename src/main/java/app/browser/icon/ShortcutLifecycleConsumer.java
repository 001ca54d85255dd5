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
        shortcutController.f_3 = addToMainScreenSuggestion;
        if (addToMainScreenSuggestion.needToShowOnStart && shortcutController.c()) {
            if (shortcutController.h) {
                shortcutController.i_3 = false;
                shortcutController.b(AppLifecycleEvent.ON_START, null);
                return;
            }
            shortcutController.i_3 = true;
        }
    }
}
