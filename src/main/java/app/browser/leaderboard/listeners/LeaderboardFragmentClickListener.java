/*
 * Click listener that closes the leaderboard fragment it was built with; the clicked view is not
 * used.
 */
package app.browser.leaderboard.listeners;

import android.view.View;

import com.vk.superapp.browser.ui.leaderboard.VkLeaderboardFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * @see VkLeaderboardFragment
 */
public final class LeaderboardFragmentClickListener implements View.OnClickListener {

    public final VkLeaderboardFragment fragment;

    public LeaderboardFragmentClickListener(VkLeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VkLeaderboardFragment fragment = this.fragment;
        int defaultIndex = VkLeaderboardFragment.DEFAULT_INDEX;

        // A null fragment throws here, so dismiss is never called on null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each tap calls dismiss on the fragment once.
        fragment.dismiss();
    }
}
