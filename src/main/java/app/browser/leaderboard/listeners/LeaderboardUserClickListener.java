/*
 * Opens the profile of the player shown in one leaderboard row when that row is clicked, using the
 * dialog helper from ServiceLocator.
 */
package app.browser.leaderboard.listeners;

import android.content.Context;
import android.view.View;

import com.vk.superapp.browser.ui.leaderboard.VkLeaderboardAdapter;

import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

/**
 * @see VkLeaderboardAdapter
 */
public final class LeaderboardUserClickListener implements View.OnClickListener {

    public final VkLeaderboardAdapter.PlayerViewHolder item;

    public LeaderboardUserClickListener(VkLeaderboardAdapter.PlayerViewHolder item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VkLeaderboardAdapter.PlayerViewHolder item = this.item;
        Intrinsics.checkNotNullParameter(item, "this$0");
        // Rows whose user id is not valid ignore the click, so no profile is opened for them.
        if (item.getUserId().isValid()) {
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            // The application context is passed, not the row's own context.
            Context context = item.getContext().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "context.applicationContext");

            helper.openUserProfile(context, item.getUserId());
        }
    }

}
