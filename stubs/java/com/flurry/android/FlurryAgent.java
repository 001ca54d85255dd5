// Stand-in for Flurry's FlurryAgent (not served from Maven Central): keeps the data-sale opt-out flag it is given.
package com.flurry.android;

public final class FlurryAgent {
    /** The last opt-out flag passed in; null until one is set. */
    static volatile Boolean dataSaleOptOut;

    private FlurryAgent() {
    }

    public static void setDataSaleOptOut(boolean isOptOut) {
        dataSaleOptOut = isOptOut;
    }
}
