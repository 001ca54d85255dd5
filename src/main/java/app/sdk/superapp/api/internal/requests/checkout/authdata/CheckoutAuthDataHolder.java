/*
 * Keeps one process-wide AuthData in a static field, which setAuthData replaces and
 * hasEmptyAuthData checks.
 */
package app.sdk.superapp.api.internal.requests.checkout.authdata;

import vk.pay.api.model.AuthData;

public final class CheckoutAuthDataHolder {
    public static final CheckoutAuthDataHolder INSTANCE = new CheckoutAuthDataHolder();
    public static AuthData authData = new AuthData();

    public final boolean hasEmptyAuthData() {
        AuthData current = authData;
        // Reports empty when either the data string or the sign string has length zero, even if
        // the other is filled.
        return current.data.length() == 0 || current.sign.length() == 0;
    }

    public final void setAuthData(AuthData authData) {
        CheckoutAuthDataHolder.authData = authData;
    }
}
