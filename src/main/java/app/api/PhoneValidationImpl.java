/*
 * Two validation calls, both sent through SuperappHelpersKt.toMainObservable with the shared
 * SuperappApiCore API manager; one is returned as an Observable, the other narrowed to a Single.
 */
package app.api;

import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;

import app.jalsavel.task.SuperappHelpersKt;
import app.api.auth.ValidateEmail;
import app.api.auth.ValidatePhoneCheck;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class PhoneValidationImpl implements HitListener {

    public Observable<String> sendPhoneCheck(String sid, boolean shouldResend) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        // Builds a ValidateEmail command from sid and shouldResend; a null sid throws before
        // anything is sent.
        return SuperappHelpersKt.toMainObservable(new ValidateEmail(sid, shouldResend), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null);
    }

    public Single<VkAuthValidatePhoneCheckResponse> validatePhoneCheck(boolean byCall, Long sid) {
        // singleOrError makes the Single fail if the Observable completes without an item or emits
        // more than one.
        Single result = SuperappHelpersKt.toMainObservable(
            new ValidatePhoneCheck(byCall, sid),
            SuperappApiCore.INSTANCE.getApiManager(),
            null,
            "",
            false,
            null
        ).singleOrError();
        Intrinsics.checkNotNullExpressionValue(result, "AuthValidatePhoneCheck(i\u2026iManager).singleOrError()");

        return result;
    }
}
