// Stand-in for the OK sign-in module (not in the repo, not served): no OK app is configured in this
// build.
package com.vk.oauth.ok;

import android.content.Context;
import android.content.Intent;

import ru.ok.android.sdk.OkListener;

public final class VkOkOauthManager {

    public static final VkOkOauthManager INSTANCE = new VkOkOauthManager();

    private VkOkOauthManager() {
    }

    /** No OK sign-in is started in this build: no result is its own, the listener is not called. */
    public static boolean onOAuthCodeFlowResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        return false;
    }

    public static String getAppId(Context context) {
        return "";
    }

    public static String getOkRedirectUri() {
        return "";
    }
}
