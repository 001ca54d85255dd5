// Stand-in for the ESIA sign-in module's URI helper (module not in the repo, not served): puts the
// signed request parameters into the query of an authorization URI.
package com.vk.auth.oauth.esia;

import android.content.Context;
import android.net.Uri;

public final class VkEsiaUriHelper {

    private VkEsiaUriHelper() {
    }

    /** signUpCallback is the caller's sign-up callback; this stand-in does not use it. */
    public static Uri buildUri(Context context, String secret, String scope, String state, String timestamp, Object signUpCallback) {
        return new Uri.Builder()
                .appendQueryParameter("client_secret", secret)
                .appendQueryParameter("scope", scope)
                .appendQueryParameter("state", state)
                .appendQueryParameter("timestamp", timestamp)
                .build();
    }
}
