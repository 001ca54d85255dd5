// Stand-in for the ESIA sign-in module (not in the repo, not served): a started sign-in shows that
// it is unavailable and finishes the activity, which is the caller's cancel path.
package com.vk.auth.oauth.esia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class VkEsiaOauthManager {

    public static final VkEsiaOauthManager INSTANCE = new VkEsiaOauthManager();

    private VkEsiaOauthManager() {
    }

    /** No ESIA client is configured in this build. */
    public static String getEsiaClientId(Context context) {
        return "";
    }

    public static String getEsiaRedirectUrl(Context context) {
        return "";
    }

    /** No ESIA sign-in is started in this build, so no result is its own. */
    public static VkEsiaAuthResult onActivityResult(int requestCode, int resultCode, Intent data) {
        return VkEsiaAuthResult.Invalid.INSTANCE;
    }

    public static void startAuth(Activity activity, Uri uri) {
        Toast.makeText(activity, "ESIA sign-in is not available in this build", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
