/*
 * Access title for a user-level request. It formats the request-access string resource with the
 * app name and reports the type "user".
 */
package app.browser.title;

import android.content.Context;

import com.my.mygamesapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class UserAccessTitle extends AccessTitle {
    public String appNameForTitle;
    public final String type = "user";

    public UserAccessTitle(String appNameForTitle) {
        super(null);
        // A null app name throws here at construction, not later when the title is built.
        Intrinsics.checkNotNullParameter(appNameForTitle, "appNameForTitle");
        this.appNameForTitle = appNameForTitle;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.vk_apps_request_access_title, this.appNameForTitle);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…s_title, appNameForTitle)");
        return string;
    }

    @Override
    public String getType() {
        return this.type;
    }
}
