// Stand-in for the Mail ID SDK's connector to the mail app's account-info service (the mail app
// and its service are outside this build).
package app.sdk.auth.core.connector;

import android.graphics.Bitmap;

public interface ServiceConnector {
    /** Told what the account-info service gave. */
    interface Listener {
        void onServiceUnavailable();

        void onAccountInfo(String userName, Bitmap bitmap);

        void onAccountInfoUnavailable();
    }
}
