// Stand-in for the Sber sign-in module (not in the repo, not served). No Sber client is configured
// in this build, and a started sign-in shows that it is unavailable and finishes the activity,
// which is the caller's cancel path.
package com.vk.auth.oauth.sber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class VkSberOauthManager {

    public static final VkSberOauthManager INSTANCE = new VkSberOauthManager();

    private VkSberOauthManager() {
    }

    /** No Sber sign-in is started in this build, so no result is its own. */
    public static VkSberAuthResult onActivityResult(int requestCode, int resultCode, Intent data) {
        return VkSberAuthResult.Invalid.INSTANCE;
    }

    public static String getSberClientId(Context context) {
        return "";
    }

    public static String getSberScopes(Context context) {
        return "";
    }

    public static String getSberRedirectUrl(Context context) {
        return "";
    }

    public static void startAuth(Activity activity, String codeVerifier, VkSberUriBuilder builder) {
        Toast.makeText(activity, "Sber sign-in is not available in this build", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
