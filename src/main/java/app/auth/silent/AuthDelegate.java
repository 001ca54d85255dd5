package app.auth.silent;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;

import io.reactivex.rxjava3.core.Observable;

/**
 * Receives the requests that finish a sign-up or an auth, so the host decides whether and how they
 * run (EmptySignUpHandler drops them, SubscribingSignUpHandler subscribes to them).
 */
public interface AuthDelegate {
    void onSignUp(String sid, SignUpData signUpData, Observable<AuthResult> signUpObservable);

    void onAuth(Observable<AuthResult> authObservable);
}
