// Stand-in for the Mail ID sign-in SDK's login result under its short name (not served): a the
// auth code, b the PKCE code verifier.
package u.a.a.a;

public class b {
    public final String a;
    public final String b;

    public b(String authCode, String codeVerifier) {
        this.a = authCode;
        this.b = codeVerifier;
    }
}
