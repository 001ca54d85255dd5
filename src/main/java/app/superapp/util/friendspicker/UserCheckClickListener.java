/*
 * Row click listener for a ListDataSet2.UserHolder. It passes the row's user to the holder's
 * callback, then flips the row's check box.
 */
package app.superapp.util.friendspicker;

import android.view.View;
import android.widget.CheckBox;

import com.vk.superapp.api.dto.user.WebUserShortInfo;

public final class UserCheckClickListener implements View.OnClickListener {
    public final ListDataSet2.UserHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListDataSet2.UserHolder userHolder = this.holder;
        WebUserShortInfo webUserShortInfo = userHolder.user;
        // The check box flips even when user is null and the callback is skipped.
        if (webUserShortInfo != null) {
            userHolder.callback.invoke(webUserShortInfo);
        }
        CheckBox checkBox = userHolder.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    public UserCheckClickListener(ListDataSet2.UserHolder userHolder) {
        this.holder = userHolder;
    }
}
