// Stand-in for the Google Pay wallet library's PaymentData (play-services-wallet is not served from
// Maven Central). Google Pay is not available in this build, so no payment can ever be made through
// it: nothing here talks to Google Pay; PaymentData only carries the JSON it is handed.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    /** The extra under which an activity result's intent carries the payment data's JSON. */
    private static final String EXTRA_PAYMENT_DATA = "payment_data";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data that [intent] carries, or null when it carries none. */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    /** The payment data as JSON, as it was handed in. */
    public String toJson() {
        return json;
    }
}
