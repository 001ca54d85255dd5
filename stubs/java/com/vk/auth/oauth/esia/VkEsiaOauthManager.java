// Stand-in for the ESIA sign-in module (not in the repo, not served): a started sign-in shows that
// it is unavailable and finishes the activity, which is the caller's cancel path.
package com.vk.auth.oauth.esia;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

public final class VkEsiaOauthManager {

    private VkEsiaOauthManager() {
    }

    public static void startAuth(Activity activity, Uri uri) {
        Toast.makeText(activity, "ESIA sign-in is not available in this build", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
