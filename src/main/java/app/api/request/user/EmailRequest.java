/*
 * Fetches the signed account email, read from the email field.
 */
package app.api.request.user;

public final class EmailRequest extends SignedDataRequest {
    public EmailRequest(long appId) {
        super(appId, "account.getEmail", "email");
    }
}
