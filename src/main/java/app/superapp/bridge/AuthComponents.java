package app.superapp.bridge;

import com.vk.auth.api.models.AuthResult;

/**
 * The auth side's state that the browser shares (ServiceLocator.authComponents()): the sign-in result a
 * page's auth call still waits on; the exchange-token handlers clear it once the page has its answer.
 */
public final class AuthComponents {
    private AuthResult pendingResult;

    public void setPendingResult(AuthResult pendingResult) {
        this.pendingResult = pendingResult;
    }
}
