/*
 * Maps any error from gender detection to VkGender.UNDEFINED, so the stream emits a value instead
 * of failing.
 */
package app.auth.entername;

import com.vk.superapp.api.VkGender;

import io.reactivex.rxjava3.functions.Function;

public final class UndefinedGenderMapper implements Function {
    public static final UndefinedGenderMapper INSTANCE = new UndefinedGenderMapper();

    @Override
    public final Object apply(Object value) {
        Throwable throwable = (Throwable) value;
        return VkGender.UNDEFINED;
    }
}
