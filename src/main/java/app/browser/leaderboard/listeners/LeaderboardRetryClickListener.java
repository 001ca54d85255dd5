/*
 * Click listener bound to one invite row holder that runs that holder's invite-friends callback;
 * the clicked view itself is not used.
 */
package app.browser.leaderboard.listeners;

import android.view.View;

import com.vk.superapp.browser.ui.leaderboard.VkLeaderboardAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Обработчик нажатия на элемент рейтинга, вызывающий колбэк элемента.
 */
public final class LeaderboardRetryClickListener implements View.OnClickListener {

    public final VkLeaderboardAdapter.InviteViewHolder holder;

    public LeaderboardRetryClickListener(VkLeaderboardAdapter.InviteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VkLeaderboardAdapter.InviteViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        // The callback is looked up at click time, not at construction, and is invoked with no
        // arguments.
        viewHolder.getInviteFriendsClickListener().invoke();
    }
}
