package app.auth.enterphone;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import app.auth.utils.AuthCallbackDefaults;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;

public final class ValidatePhoneErrorMapper implements Function {
    public final String phone;
    public final boolean isSignUp;

    public ValidatePhoneErrorMapper(String str, boolean z) {
        this.phone = str;
        this.isSignUp = z;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.phone;
        boolean z = this.isSignUp;
        Throwable th = (Throwable) obj;
        VkAuthValidatePhoneResult vkAuthValidatePhoneResult;
        // Falls back only for an API execution error that canFallbackToSms accepts, and only when
        // the sid (held in phone) is known. Any other failure returns the original throwable wrapped.
        if (!(th instanceof VKApiExecutionException) || !AuthCallbackDefaults.canFallbackToSms((VKApiExecutionException) th) || str == null) {
            Objects.requireNonNull(th, "throwable is null");
            return new ObservableError<>(Functions.justSupplier(th));
        }
        // Continue with an SMS code result instead of failing
        VkAuthValidatePhoneResult.ValidationType validationType = VkAuthValidatePhoneResult.ValidationType.SMS;
        CodeState codeState = CodeState.EMPTY;

        // Both validation type fields are SMS, with the default code timeout. The sign-up flag is
        // passed through.
        vkAuthValidatePhoneResult = new VkAuthValidatePhoneResult(str, z, validationType, validationType, CodeState.DEFAULT_TIMEOUT, null);
        return new ObservableJust<>(vkAuthValidatePhoneResult);
    }
}
