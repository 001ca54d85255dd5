/*
 * Fetches the signed account phone, read from the phone_number field.
 */
package app.api.request.user;

public final class PhoneRequest extends SignedDataRequest {
    public PhoneRequest(long appId) {
        super(appId, "account.getPhone", "phone_number");
    }
}
