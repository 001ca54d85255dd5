/*
 * Receives a session id string from an RxJava stream and stores it in the email validation data.
 * It then starts the auth activity with that data attached. The presenter's router is cast to
 * VkFastLoginView.RouterImpl, and that router's view supplies the context both for building the
 * intent and for starting it.
 */
package app.auth.fastlogin.listeners;

import android.content.Context;
import android.content.Intent;

import com.vk.auth.internal.AuthLibBridge;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class EmailValidationListener implements Consumer {
    public final SignUpValidationScreenData.Email validationData;

    public final VkFastLoginPresenter presenter;

    public EmailValidationListener(SignUpValidationScreenData.Email email, VkFastLoginPresenter vkFastLoginPresenter) {
        this.validationData = email;
        this.presenter = vkFastLoginPresenter;
    }

    @Override
    public final void accept(Object obj) {
        SignUpValidationScreenData.Email email = this.validationData;
        VkFastLoginPresenter vkFastLoginPresenter = this.presenter;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(email, "$validationData");
        Intrinsics.checkNotNullParameter(vkFastLoginPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(str, "it");
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        // The sid is written into the shared validation object before the object is put into the
        // intent, so the launched screen gets the new value. A null string fails the checks above
        // before this point.
        email.sid = str;
        // The cast throws ClassCastException if the presenter's router is any other
        // implementation.
        VkFastLoginView.RouterImpl loginViewListener = (VkFastLoginView.RouterImpl) vkFastLoginPresenter.router;
        Objects.requireNonNull(loginViewListener);
        Intrinsics.checkNotNullParameter(email, "validationData");
        Context context = loginViewListener.view.getContext();
        Class authActivityClass = AuthLibBridge.INSTANCE.getAuthActivityClass();
        // Sets the boolean extra "disableEnterPhone" to true. The email data is added below under
        // "validateEmailData".
        Intent intent = new Intent(context, authActivityClass).putExtra("disableEnterPhone", true);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, AuthLibB\u2026ENTER_PHONE_SCREEN, true)");
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(email, "validateEmailData");
        intent.putExtra("validateEmailData", email);
        loginViewListener.view.getContext().startActivity(intent);
    }
}
