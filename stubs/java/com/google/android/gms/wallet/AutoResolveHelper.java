// Stand-in for the Google Pay wallet library's AutoResolveHelper (play-services-wallet is not served
// from Maven Central). Google Pay is not available in this build, so no payment can ever be made
// through it: nothing here starts Google Pay; an error result's status is only read back from the
// intent that carries it.
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class AutoResolveHelper {

    /** Result code of an activity result that ended in an error (apart from RESULT_OK and RESULT_CANCELED; its intent may carry the status). */
    public static final int RESULT_ERROR = 1;

    /** The extra under which an error result's intent carries its status. */
    private static final String EXTRA_STATUS = "status";

    private AutoResolveHelper() {
    }

    /** The status that [data] carries, or null when it carries none. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }
}
