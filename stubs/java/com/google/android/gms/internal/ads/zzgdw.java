// Stand-in for an internal class of the Google Mobile Ads SDK (not served from Maven Central): a null check.
package com.google.android.gms.internal.ads;

public final class zzgdw {
    public static <T> T zzb(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
