package app.api;

import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneCheckResponse;

import app.jalsavel.task.SuperappHelpersKt;
import app.api.auth.ValidateEmail;
import app.api.auth.ValidatePhoneCheck;
import kotlin.jvm.internal.Intrinsics;

public class PhoneValidationImpl implements HitListener {

    /**
     * The sid is checked up front, and each call sends a new request through the shared helper.
     */
    public m.c.a.b.k_2<String> sendPhoneCheck(String sid, boolean shouldResend) {
        Intrinsics.checkNotNullParameter(sid, "sid");
        return SuperappHelpersKt.INSTANCE.toRequestObservable(new ValidateEmail(sid, shouldResend), SuperappApiCore.a_4.e(), null, null, false, null, 30);
    }

    /**
     * A null sid is allowed here, unlike sendPhoneCheck.
     */
    public m.c.a.b.r_2<VkAuthValidatePhoneCheckResponse> validatePhoneCheck(boolean byCall, Long sid) {
        m.c.a.b.r_2 result = SuperappHelpersKt.INSTANCE.toRequestObservable(
            new ValidatePhoneCheck(byCall, sid),
            SuperappApiCore.a_4.e(),
            null,
            null,
            false,
            null,
            30
        ).y();
        // Per its label, the stream is narrowed so the caller gets a single response or an error.
        Intrinsics.checkNotNullExpressionValue(result, "AuthValidatePhoneCheck(i\u2026iManager).singleOrError()");

        return result;
    }
}
