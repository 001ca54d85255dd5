/*
 * ExtendToken state that carries only an access token string.
 */
package app.auth.password;

public final class AccessTokenState extends ExtendToken {
    public final String token;

    public AccessTokenState(String newToken) {
        super(null);
        this.token = newToken;
    }
}
