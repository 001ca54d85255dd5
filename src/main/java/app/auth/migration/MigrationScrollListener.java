/*
 * Shows the migration bottom sheet's shadow only while its content is scrolled away from the top,
 * by switching visibility on every scroll change of the NestedScrollView.
 */
package app.auth.migration;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.vk.auth.ui.migration.VkMigrationScreenBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final VkMigrationScreenBottomSheetFragment fragment;

    public MigrationScrollListener(VkMigrationScreenBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        VkMigrationScreenBottomSheetFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // A scrollY of zero or less counts as the top. For example, 0 hides the shadow with GONE
        // and 12 shows it again.
        if (scrollY <= 0) {
            fragment.getShadow().setVisibility(View.GONE);
        } else {
            fragment.getShadow().setVisibility(View.VISIBLE);
        }
    }
}
