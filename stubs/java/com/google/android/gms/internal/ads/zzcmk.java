// Stand-in for an internal class of the Google Mobile Ads SDK (not served from Maven Central): holder of a zzcct.
package com.google.android.gms.internal.ads;

public class zzcmk {
    private final zzcct value;

    public zzcmk(zzcct value) {
        this.value = value;
    }

    public static zzcmk zzD(zzcmk cmk) {
        return cmk;
    }

    public zzcct zzc() {
        return value;
    }
}
