/*
 * Click handler for one user row: it reads the holder's user at click time, so it follows
 * rebinding, and skips the callback while no user is bound.
 */
package app.restore.search.ui;

import android.view.View;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

import kotlin.jvm.functions.Function1;

public final class UserClickListener implements View.OnClickListener {
    public final Function1 clickListener;
    public final UserViewHolder holder;

    public UserClickListener(UserViewHolder holder, Function1 clickListener) {
        this.holder = holder;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        WebUserShortInfo user = this.holder.user;
        if (user != null) {
            this.clickListener.invoke(user);
        }
    }
}
