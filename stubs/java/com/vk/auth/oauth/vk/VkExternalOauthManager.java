// Stand-in for the external sign-in module that hands sign-in over to the ID provider app or its
// web page (not in the repo, not served). No redirect is registered in this build, and a started
// sign-in shows that it is unavailable and finishes the activity, which is the caller's cancel
// path.
package com.vk.auth.oauth.vk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class VkExternalOauthManager {

    private VkExternalOauthManager() {
    }

    /** No external sign-in is started in this build, so no result is its own. */
    public static VkExternalOauthResult onActivityResult(int requestCode, int resultCode, Intent data) {
        return VkExternalOauthResult.Invalid.INSTANCE;
    }

    public static String getVkExternalRedirectUrl(Context context) {
        return "";
    }

    public static void startAuth(Activity activity, Uri uri, boolean fromProvider, String uuid) {
        Toast.makeText(activity, "External sign-in is not available in this build", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
