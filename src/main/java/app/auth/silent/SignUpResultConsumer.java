/*
 * Rx consumer run when an auth result arrives. If a Uri was supplied, it asks the AuthModel to
 * upload it as the avatar for that result; otherwise it does nothing.
 */
package app.auth.silent;

import android.net.Uri;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.AuthModel;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpResultConsumer implements Consumer<AuthResult> {
    public final AuthModel signUpModel;

    public final Uri signUpUri;

    public SignUpResultConsumer(Uri uri, AuthModel authModel) {
        this.signUpUri = uri;
        this.signUpModel = authModel;
    }

    @Override
    public final void accept(AuthResult authResult) {
        Uri uri = this.signUpUri;
        AuthModel authModel = this.signUpModel;
        // The model must be non-null even when no Uri is given, because this check runs before the
        // Uri test.
        Intrinsics.checkNotNullParameter(authModel, "$signUpModel");
        if (uri != null) {
            Intrinsics.checkNotNullExpressionValue(authResult, "it");
            authModel.uploadAvatar(authResult, uri);
        }
    }
}
