// Stand-in for an internal class of the Google Mobile Ads SDK (not served from Maven Central): its error logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzccn {
    public static void zzg(String message, Throwable t) {
        Log.e("Ads", String.valueOf(message), t);
    }
}
