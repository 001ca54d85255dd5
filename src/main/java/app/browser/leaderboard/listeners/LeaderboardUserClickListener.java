package app.browser.leaderboard.listeners;

import android.content.Context;
import android.view.View;

import com.vk.dto.common.id.UserIdKt;
import com.vk.superapp.browser.ui.leaderboard.VkLeaderboardAdapter;

import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

/**
 * @see VkLeaderboardAdapter
 */
public final class LeaderboardUserClickListener implements View.OnClickListener {

    public final VkLeaderboardAdapter.c item;

    public LeaderboardUserClickListener(VkLeaderboardAdapter.c item) {
        this.item = item;
    }

    /**
     * The profile opens only when UserIdKt.a accepts the item's id; otherwise the click does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        VkLeaderboardAdapter.c item = this.item;
        Intrinsics.checkNotNullParameter(item, "this$0");
        if (UserIdKt.a(item.i_3)) {
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            // The application context taken from item.a is passed instead of item.a itself.
            Context context = item.a.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "context.applicationContext");

            helper.openUserProfile(context, item.i_3);
        }
    }

}
