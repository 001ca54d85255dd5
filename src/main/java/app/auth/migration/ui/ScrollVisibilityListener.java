/*
 * Hides the owner's d_3 view while its NestedScrollView sits at the top and shows it once the
 * content has scrolled, deciding again on every scroll event.
 */
package app.auth.migration.ui;

import androidx.core.widget.NestedScrollView;

import com.vk.auth.ui.subapp.VkSubAppMigrationView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final VkSubAppMigrationView owner;

    public ScrollVisibilityListener(VkSubAppMigrationView vkSubAppMigrationView) {
        this.owner = vkSubAppMigrationView;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        VkSubAppMigrationView vkSubAppMigrationView = this.owner;
        int i = VkSubAppMigrationView.f;
        Intrinsics.checkNotNullParameter(vkSubAppMigrationView, "this$0");
        boolean atTop = true;
        // Any scrollY at or below zero, overscroll included, counts as the top: scrollY 0 gives
        // GONE (8), and scrollY 1 gives VISIBLE (0).
        if (!(scrollY <= 0)) {
            atTop = false;
        }
        vkSubAppMigrationView.d_3.setVisibility(atTop ? 8 : 0);
    }
}
