/*
 * Carries one non-null external auth URL template as a value, with equality, hash and text form
 * all taken from that one field.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkConnectRemoteConfig {

    public final String externalAuthUrlTemplate;

    public VkConnectRemoteConfig(String externalAuthUrlTemplate) {
        // Throws at construction on null, so the later methods read the field without guards.
        Intrinsics.checkNotNullParameter(externalAuthUrlTemplate, "externalAuthUrlTemplate");
        this.externalAuthUrlTemplate = externalAuthUrlTemplate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkConnectRemoteConfig)) {
            return false;
        }
        VkConnectRemoteConfig that = (VkConnectRemoteConfig) other;
        return Intrinsics.areEqual(this.externalAuthUrlTemplate, that.externalAuthUrlTemplate);
    }

    @Override
    public int hashCode() {
        return this.externalAuthUrlTemplate.hashCode();
    }

    @Override
    public String toString() {
        // MessageUtils.concatThree receives the prefix, the template and the closing parenthesis.
        return MessageUtils.concatThree("VkConnectRemoteConfig(externalAuthUrlTemplate=", this.externalAuthUrlTemplate, ")");
    }
}
