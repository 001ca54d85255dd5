/*
 * Runs phone validation through the sign-up model and wires its outcome to the view, router and
 * callback. validatePhone builds a single Rx chain. On subscribe, loading is turned on. On
 * success, a listener is registered and the validation screen opens. On failure, a mapped error is
 * shown and the callback is notified. At the end, loading is turned off.
 */
package auth.phone;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.screendata.SignUpValidationScreenData;

import auth.signup.SignUpCallback;
import app.auth.silent.SuperAppAuthProvider;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.text.StringsKt;

public final class ValidatePhonePresenter {

    public final ValidatePhoneView view;

    public final ValidatePhoneRouter router;

    public ValidatePhonePresenter(ValidatePhoneView view, ValidatePhoneRouter router) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(router, "router");
        this.view = view;
        this.router = router;
    }

    /**
     * The caller owns the returned Disposable. Disposing it early skips the success and error
     * handlers, but doFinally still clears loading.
     */
    public final Disposable validatePhone(SignUpValidationScreenData data, VkAuthMetaInfo authMetaInfo, boolean disableEnterPhone, SignUpCallback callback) {
        boolean useRouter;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(authMetaInfo, "authMetaInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The sign-up model comes from the VkClientAuthLib singleton on each call.
        SuperAppAuthProvider authProvider = VkClientAuthLib.INSTANCE.getSignUpModel();
        String phone = data.getPhone();
        // With a null phone, or one for which StringsKt.isBlank is true, useRouter stays false and
        // authRouter is not asked.
        if (!(phone == null || StringsKt.isBlank(phone))) {
            // Example: phone "+1 555" is not blank, so the flag comes from authRouter.isEnabled().
            // For phone "  " isBlank is true, so it stays false.
            useRouter = authProvider.authRouter.isEnabled();
        } else {
            useRouter = false;
        }
        // The sid comes from the data at call time. ValidatePhoneSuccess later overwrites data.sid
        // with the sid from the result. Completion is mapped to an empty action.
        Disposable disposable = authProvider.validatePhone(data.sid, phone, false, useRouter).doOnSubscribe(new ValidatePhoneStart(this)).doFinally(new ValidatePhoneFinally(this)).subscribe(new ValidatePhoneSuccess(this, data, authMetaInfo, disableEnterPhone, callback), new ValidatePhoneError(this, callback), Functions.EMPTY_ACTION);
        Intrinsics.checkNotNullExpressionValue(disposable, "model.validatePhone(\n   \u2026callback) }\n            )");
        return disposable;
    }
}
