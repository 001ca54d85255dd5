// Stand-in for Mintegral's MIntegralSDK (not served from Maven Central): keeps the do-not-track status it is given.
package com.mintegral.msdk;

public class MIntegralSDK {
    /** The last do-not-track status passed in; null until one is set. */
    static volatile Boolean doNotTrackStatus;

    public void setDoNotTrackStatus(boolean status) {
        doNotTrackStatus = status;
    }
}
