/*
 * Fills a three-entry int table once, in the static initializer, right after first touching the
 * enum through values().
 */
package app.auth.phone;

import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

// Case table for switches over VkAuthValidatePhoneResult.ValidationType, indexed by ordinal.
public final class ValidationTypeMap {
    public static final int[] $SwitchMap$com$vk$superapp$api$dto$auth$VkAuthValidatePhoneResult$ValidationType;

    static {
        VkAuthValidatePhoneResult.ValidationType.values();
        $SwitchMap$com$vk$superapp$api$dto$auth$VkAuthValidatePhoneResult$ValidationType = new int[]{1, 3, 2};
    }
}
