package com.vungle.warren.utility;

/**
 * Stand-in for the ad SDK's view utility class (the SDK is not available to this build); only
 * the member the project uses.
 */
public class ViewUtility {

    /** An image asset shipped as Base64-encoded bytes. */
    public enum Asset {
        ;

        public final String base64src;

        Asset(String base64src) {
            this.base64src = base64src;
        }
    }
}
