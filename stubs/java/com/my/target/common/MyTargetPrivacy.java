// Stand-in for the com.my.target ad SDK's MyTargetPrivacy (not served from Maven Central): the consent field callers write.
package com.my.target.common;

public final class MyTargetPrivacy {
    /** The data-sharing consent callers last wrote: true allows sharing, false prevents it. */
    public static volatile boolean d;

    private MyTargetPrivacy() {
    }
}
