/*
 * Carries the auth_data and auth_sign strings from the auth-data request, with value equality over
 * both fields and a toString that prints them.
 */
package app.sdk.superapp.api.internal.requests.checkout.authdata;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutAuthDataResponse {
    public final String authData;
    public final String authSign;

    public CheckoutAuthDataResponse(String authData, String authSign) {
        this.authData = authData;
        this.authSign = authSign;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckoutAuthDataResponse)) {
            return false;
        }
        CheckoutAuthDataResponse checkoutAuthDataResponse = (CheckoutAuthDataResponse) other;
        // Equality uses areEqual, so null fields compare without throwing.
        if (!Intrinsics.areEqual(this.authData, checkoutAuthDataResponse.authData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authSign, checkoutAuthDataResponse.authSign)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is the authData hash * 31 plus the authSign hash, so both fields must be
        // non-null; GetAuthDataRequest meets this by substituting empty strings.
        return this.authSign.hashCode() + (this.authData.hashCode() * 31);
    }

    public String toString() {
        String str = this.authData;
        String str2 = this.authSign;
        StringBuilder sb = new StringBuilder();
        sb.append("CheckoutAuthDataResponse(authData=");
        sb.append(str);
        sb.append(", authSign=");
        sb.append(str2);
        sb.append(")");
        return sb.toString();
    }
}
