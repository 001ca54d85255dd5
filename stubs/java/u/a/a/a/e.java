// Stand-in for the Mail ID sign-in SDK's entry point under its short name (the SDK is not in the
// repo and not served; app.auth.core.AppInfo stands for its login start): a() the instance,
// b() its OAuth client settings, c(...) the handling of a login screen's result. No Mail ID client
// is configured in this build and no login screen runs, so b() is empty and c(...) takes no result.
package u.a.a.a;

import android.content.Intent;

public final class e {
    private static final e instance = new e();

    /** The OAuth client settings of the app (client id and redirect URL). */
    public static final class OAuthParams {
        public String getClientId() {
            return "";
        }

        public String getRedirectUrl() {
            return "";
        }
    }

    private final OAuthParams oAuthParams = new OAuthParams();

    public static e a() {
        return instance;
    }

    public OAuthParams b() {
        return oAuthParams;
    }

    /** True when the result was a Mail ID login's (then the callback got it); never in this build. */
    public boolean c(int requestCode, int resultCode, Intent data, f callback) {
        return false;
    }
}
