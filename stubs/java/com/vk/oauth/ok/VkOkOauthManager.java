// Stand-in for the OK sign-in module (not in the repo, not served): no OK app is configured in this
// build.
package com.vk.oauth.ok;

import android.content.Context;

public final class VkOkOauthManager {

    private VkOkOauthManager() {
    }

    public static String getAppId(Context context) {
        return "";
    }

    public static String getOkRedirectUri() {
        return "";
    }
}
