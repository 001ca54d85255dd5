// Stand-in for an internal class of the Google Mobile Ads SDK (not served from Maven Central): a plain value object.
package com.google.android.gms.internal.ads;

public final class zzcct {
}
