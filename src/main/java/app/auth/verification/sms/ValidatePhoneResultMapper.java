/*
 * Turns a phone validation response into the next code state. Each new state takes the current
 * time as its start and the response's timeout as its wait. SMS becomes SmsWait, VOICE_CALL
 * becomes VoiceCallWait and CALL_RESET becomes CallResetWait, while anything else returns the
 * state given to the constructor.
 */
package app.auth.verification.sms;

import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Function;

public final class ValidatePhoneResultMapper implements Function {

    public final CodeState fallbackCodeState;

    public ValidatePhoneResultMapper(CodeState fallbackCodeState) {
        this.fallbackCodeState = fallbackCodeState;
    }

    @Override
    public final Object apply(Object obj0) {
        CodeState nextCodeState = this.fallbackCodeState;
        VkAuthValidatePhoneResult vkAuthValidatePhoneResult = (VkAuthValidatePhoneResult)obj0;
        Intrinsics.checkNotNullParameter(nextCodeState, "$nextCodeStateFallback");
        Intrinsics.checkNotNullExpressionValue(vkAuthValidatePhoneResult, "it");
        Intrinsics.checkNotNullParameter(vkAuthValidatePhoneResult, "vkAuthValidatePhoneResult");
        Intrinsics.checkNotNullParameter(nextCodeState, "fallback");
        // One timestamp serves whichever wait state is built. For example, a VOICE_CALL response
        // with timeout 60 yields VoiceCallWait(now, 60).
        long codeStateStartTime = System.currentTimeMillis();
        long wait = vkAuthValidatePhoneResult.timeout;
        VkAuthValidatePhoneResult.ValidationType validationType = vkAuthValidatePhoneResult.validationType;
        // A missing or unhandled validation type keeps the fallback state.
        if (validationType != null) {
            switch (validationType) {
                case SMS:
                    nextCodeState = new CodeState.SmsWait(codeStateStartTime, wait, 0, 4);
                    break;
                case VOICE_CALL:
                    nextCodeState = new CodeState.VoiceCallWait(codeStateStartTime, wait);
                    break;
                case CALL_RESET:
                    nextCodeState = new CodeState.CallResetWait(codeStateStartTime, wait, 0, 0, 12);
                    break;
                default:
                    break;
            }
        }
        return nextCodeState;
    }

}
