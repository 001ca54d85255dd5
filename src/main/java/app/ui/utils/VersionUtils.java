/*
 * API-level checks against Build.VERSION.SDK_INT, which is read once into SDK_VERSION when the
 * class loads. The levels 23, 28 and 30 are Android M, P and R.
 */
package app.ui.utils;

import android.os.Build;

public final class VersionUtils
{


    public static final boolean isAtLeastM(){
        return VersionUtils.SDK_VERSION >= 23;
    }

    public static final boolean isAtLeastP(){
        return VersionUtils.SDK_VERSION >= 28;
    }

    public  static final boolean isAtLeastR(){
        return VersionUtils.SDK_VERSION >= 30;
    }

    /** The biometric prompt with a key-store cipher needs Android M. */
    public static final boolean isBiometricApiAvailable(){
        return isAtLeastM();
    }

    public VersionUtils(){}
    public final static int SDK_VERSION =
            Build.VERSION.SDK_INT;
}
