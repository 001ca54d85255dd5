// Stand-in for the com.my.target ad SDK's custom request parameters (see com.my.target.ads.BaseInterstitialAd): it
// keeps what the caller sets; no request is sent.
package com.my.target.common;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CustomParams {
    public final Map<String, String> values = new LinkedHashMap<>();
    /** The numbers set by i and h (0 while unset). */
    public int i;
    public int h;

    /** Sets a named parameter of the request. */
    public void a(String key, String value) {
        values.put(key, value);
    }

    public void i(int value) {
        i = value;
    }

    public void h(int value) {
        h = value;
    }
}
