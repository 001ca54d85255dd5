/*
 * Base for ExternalSdk implementations: a subclass names its library class, isLibraryExists checks
 * that class through ReflectionUtils, and the log helpers report each switch.
 */
package sdk.privacy.ccpa.sharing;

import android.app.Activity;
import android.util.Log;

import app.service.ReflectionUtils;

public abstract class ExternalSdkAdapter implements ExternalSdk {

    public static final String OPT_IN = "1YN-";
    public static final String OPT_OUT = "1YY-";

    public Activity activity;

    public ExternalSdkAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract String getLibraryName();

    @Override
    public final boolean isLibraryExists() {
        return ReflectionUtils.classExists(getLibraryName());
    }

    /**
     * isOptIn true logs as "Enabled" and false as "Disabled"; only the throwable's message is
     * logged, not its stack trace.
     */
    public void logFailedCall(boolean isOptIn, Throwable t) {
        Log.v("MRGSGDPR", String.format("<ERROR> Failed to %s CCPA sharing for SDK - %s cause: \n %s", isOptIn ? "Enabled" : "Disabled", getLibraryName(), t.getMessage()));
    }

    public void logSuccessCall(boolean isOptIn) {
        Log.v("MRGSGDPR", String.format("<OK> %s CCPA sharing for SDK - %s", isOptIn ? "Enabled" : "Disabled", getLibraryName()));
    }
}
