/*
 * RxJava error consumer for the shortcut flow. It logs the Throwable, then makes the activity's
 * error container visible. The presenter's view must be a ShortcutActivity whose errorContainer
 * has already been assigned.
 */
package app.browser.icon;

import android.view.ViewGroup;

import com.vk.core.extensions.ViewExtKt;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity;
import com.vk.superapp.core.utils.WebLogger;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutErrorHandler implements Consumer {
    public final ShortcutAuthPresenter presenter;

    public ShortcutErrorHandler(ShortcutAuthPresenter shortcutAuthPresenter) {
        this.presenter = shortcutAuthPresenter;
    }

    @Override
    public final void accept(Object obj) {
        ShortcutAuthPresenter shortcutAuthPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(shortcutAuthPresenter, "this$0");
        // The error is logged before the container lookup, so it is recorded even if the lookup
        // below throws.
        WebLogger.INSTANCE.getLogger().log(4, "An error occurred", th);
        ViewGroup viewGroup = ((ShortcutActivity) shortcutAuthPresenter.view).errorContainer;
        if (viewGroup != null) {
            ViewExtKt.setVisible(viewGroup);
        } else {
            // If the error view has not been bound yet, this throws an uninitialized-property
            // exception instead of showing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
            throw null;
        }
    }
}
