// Stand-in for the core of the Mail ID sign-in SDK (its login screen is not in the repo and not
// served): keeps the application context; a started login shows that it is unavailable and
// finishes the activity, which is the caller's cancel path.
package app.auth.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.Map;

public class AppInfo {
    public static AppInfo instance;

    /** Keeps the login that a sign-in button hands over before it starts the login (loginHolder). */
    public static final class LoginHolder {
        public volatile String login;

        public void setLogin(String login) {
            this.login = login;
        }
    }

    public final LoginHolder loginHolder = new LoginHolder();

    /** The application context, set by the first login start. */
    public Context context;

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    public void startLogin(Activity activity, Map<String, String> params) {
        context = activity.getApplicationContext();
        Toast.makeText(activity, "Mail ID sign-in is not available in this build", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
