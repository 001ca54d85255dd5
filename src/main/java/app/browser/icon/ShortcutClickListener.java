/*
 * Click listener that opens the app through the activity's presenter. It reads the presenter when
 * the click happens, not when the listener is built, so the presenter only has to be assigned
 * before the first click.
 */
package app.browser.icon;

import android.view.View;

import com.vk.superapp.browser.internal.ui.shortcats.ShortcutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutClickListener implements View.OnClickListener {
    public final ShortcutActivity activity;

    public ShortcutClickListener(ShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShortcutActivity shortcutActivity = this.activity;
        Intrinsics.checkNotNullParameter(shortcutActivity, "this$0");
        ShortcutTarget presenter = shortcutActivity.presenter;
        // The presenter field has type ShortcutTarget but must actually be a
        // ShortcutAuthPresenter, or the cast below fails.
        if (presenter != null) {
            ((ShortcutAuthPresenter) presenter).openApp();
        } else {
            // An unassigned presenter throws an uninitialized-property exception naming
            // "presenter" instead of failing silently.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
