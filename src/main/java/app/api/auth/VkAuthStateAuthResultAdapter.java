/*
 * Maps one answer of the OAuth host to a result or to a thrown exception, checking the error
 * string in a fixed order. The auth state is handed to the exceptions that need it to carry the
 * flow on.
 */
package app.api.auth;

import app.sdk.superapp.core.http.response.AuthAnswer;

import com.vk.auth.api.models.AuthResult;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.exceptions.AuthExceptions$EmailSignUpRequiredException;
import com.vk.superapp.api.exceptions.AuthExceptions$ExchangeTokenException;
import com.vk.superapp.api.exceptions.AuthExceptions$InvalidRequestException;
import com.vk.superapp.api.exceptions.AuthExceptions$NeedValidationException;
import com.vk.superapp.api.internal.requests.auth.IncorrectLoginDataThrower;
import com.vk.superapp.api.states.VkAuthState;

/**
 * Turns an OAuth host's answer, given for an auth state, into an AuthResult, or into the auth
 * exception that its error names (need_email: the mailbox that the sign-in needs first).
 */
public final class VkAuthStateAuthResultAdapter {

    /**
     * A shared instance; the method is static and does not use it.
     */
    public static final VkAuthStateAuthResultAdapter INSTANCE = new VkAuthStateAuthResultAdapter();

    private VkAuthStateAuthResultAdapter() {
    }

    public static AuthResult toAuthResult(AuthAnswer answer, VkAuthState authState) throws Exception {
        // Success needs both no error and a token. An answer with neither an error nor a token
        // falls through to ExchangeTokenException.
        if (answer.error == null && answer.accessToken != null) {
            return new AuthResult(answer.accessToken, answer.secret, new UserId(answer.userId));
        }
        if ("need_validation".equals(answer.error)) {
            throw new AuthExceptions$NeedValidationException(authState, answer);
        }
        if ("need_email".equals(answer.error)) {
            throw new AuthExceptions$EmailSignUpRequiredException(answer.accessToken, answer.domains, answer.domain,
                    answer.username, answer.passwordRequired, answer.emailRequired);
        }
        if ("invalid_request".equals(answer.error)) {
            throw new AuthExceptions$InvalidRequestException(authState, answer);
        }
        // Both errors mean the login data was rejected. The thrower builds the exception, and it
        // is thrown here.
        if ("invalid_client".equals(answer.error) || "invalid_grant".equals(answer.error)) {
            throw (Exception) new IncorrectLoginDataThrower(authState, answer).invoke();
        }
        // Any other error string ends here, for example an unknown error code.
        throw new AuthExceptions$ExchangeTokenException(answer);
    }
}
