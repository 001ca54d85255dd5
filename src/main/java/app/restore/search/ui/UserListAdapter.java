/*
 * Results adapter for user rows. It creates UserViewHolders that all share one click callback, and
 * binds the WebUserShortInfo at each position to a holder by setting its name, an optional city
 * line and its photo.
 */
package app.restore.search.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.core.extensions.ViewExtKt;
import com.vk.lists.ListDataSet;
import com.vk.superapp.api.dto.app.WebImageSize;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import app.lists.paging.ResultsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserListAdapter extends ResultsAdapter<WebUserShortInfo, UserViewHolder> {

    public final Function1<WebUserShortInfo, Unit> clickListener;

    public UserListAdapter(Function1<? super WebUserShortInfo, Unit> clickListener) {
        this.clickListener = (Function1<WebUserShortInfo, Unit>) clickListener;
    }

    @Override
    public void onBindViewHolder(UserViewHolder userViewHolder, int position) {
        WebUserShortInfo user = (WebUserShortInfo) ((ListDataSet) this.dataSet).d(position);
        // The holder keeps the bound user so that its click listener reports the user currently
        // shown in that row.
        userViewHolder.user = user;
        userViewHolder.titleView.setText(user.getFullName());
        String subtitle = user.city;
        // Visibility is set in both branches because holders are reused; a subtitle hidden for a
        // user with no city would otherwise stay hidden for the next user.
        if (subtitle == null || subtitle.length() == 0) {
            TextView textView = userViewHolder.subtitleView;
            ViewExtKt.setGone(textView);
        } else {
            userViewHolder.subtitleView.setText(user.city);
            TextView textView2 = userViewHolder.subtitleView;
            ViewExtKt.setVisible(textView2);
        }
        // photo is dereferenced without a null check. When findSize returns null, a null URL is
        // passed to the image controller.
        WebImageSize size = user.photo.findSize(userViewHolder.photoSize);
        userViewHolder.photoController.load(size == null ? null : size.url, userViewHolder.imageOptions);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(parent, this.clickListener);
    }
}
