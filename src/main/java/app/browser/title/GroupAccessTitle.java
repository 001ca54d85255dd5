/*
 * Access title for a group request. It formats the group-access string resource with the group
 * name and reports the type "group".
 */
package app.browser.title;

import android.content.Context;

import com.my.mygamesapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class GroupAccessTitle extends AccessTitle {
    public String groupNameForTitle;
    public final String type = "group";

    public GroupAccessTitle(String groupNameForTitle) {
        super(null);
        // A null name throws here at construction, not later when the title is built.
        Intrinsics.checkNotNullParameter(groupNameForTitle, "groupNameForTitle");
        this.groupNameForTitle = groupNameForTitle;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The name fills the resource's format argument.
        String string = context.getString(R.string.vk_apps_app_request_group_access_title, this.groupNameForTitle);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…title, groupNameForTitle)");
        return string;
    }

    @Override
    public String getType() {
        return this.type;
    }
}
