// Stand-in for the Mail ID sign-in SDK's result callback under its short name (not served):
// a(error) with an ru.pelraro.auth.sdk.AuthError, b(result) with a u.a.a.a.b.
package u.a.a.a;

public interface f {
    void a(Object error);

    void b(Object result);
}
