package app.auth.password;

/**
 * Base type for EmptyToken, AccessTokenState, SilentTokenState and UserTokenState.
 */
public abstract class ExtendToken {
    public ExtendToken() {
    }

    public ExtendToken(o.j.b.e constructorMarker) {
    }
}
