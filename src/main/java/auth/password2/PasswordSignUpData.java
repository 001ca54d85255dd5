/*
 * Holds the sign-up data holder from which the password check reads nickname, last name, birthday
 * and phone; the constructor rejects null.
 */
package auth.password2;

import com.vk.auth.main.SignUpDataHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordSignUpData {
    public final SignUpDataHolder signUpData;

    public PasswordSignUpData(SignUpDataHolder signUpDataHolder) {
        Intrinsics.checkNotNullParameter(signUpDataHolder, "signUpData");
        this.signUpData = signUpDataHolder;
    }
}
