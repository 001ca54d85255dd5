package app.auth.silent;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;
import m.c.a.b.k_2;
import m.c.a.e.b.a;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike EmptySignUpHandler, this calls z on every observable it receives, with the same three
 * handlers for sign-up and auth.
 */
public final class SubscribingSignUpHandler implements AuthDelegate {
    @Override
    public void onSignUp(String str, SignUpData signUpData, k_2<AuthResult> signUpObservable) {
        Intrinsics.checkNotNullParameter((Object) str, "sid");
        Intrinsics.checkNotNullParameter((Object) signUpData, "signUpData");
        Intrinsics.checkNotNullParameter((Object) signUpObservable, "signUpObservable");
        signUpObservable.z(a.d, a.d, a.c);
    }

    @Override
    public void onAuth(k_2<AuthResult> authObservable) {
        Intrinsics.checkNotNullParameter((Object) authObservable, "authObservable");
        authObservable.z(a.d, a.d, a.c);
    }
}
