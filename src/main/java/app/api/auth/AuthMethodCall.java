package app.api.auth;

import app.screen.resolve.ApiRequest;

import kotlin.Pair;

/**
 * Base class for API method requests that carry the auth request parameters.
 */
public abstract class AuthMethodCall<T> extends ApiRequest<T> {

        public AuthMethodCall(String methodName) {
            super(methodName);
            // Adds the auth request parameters first, then marks the request as secure,
            // token-requiring and signed.
            for (Pair<String, String> pair : new AuthRequestParams().buildParams()) {
                addParam(pair.getFirst(), pair.getSecond());
            }
            this.secure = true;
            this.requiresAuth = true;
            this.signed = true;
        }
}
