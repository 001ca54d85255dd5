// Stand-in for the OK sign-in module's auth screen (not in the repo, not served): a started sign-in
// shows that it is unavailable and finishes the activity, which is the caller's cancel path.
package com.vk.oauth.ok;

import android.app.Activity;
import android.widget.Toast;

public final class VkOkAuthActivity {

    private VkOkAuthActivity() {
    }

    public static void startAuth(Activity activity, String appId, String appKey, String redirectUri) {
        Toast.makeText(activity, "OK sign-in is not available in this build", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
