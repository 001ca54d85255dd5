/*
 * Immutable pair of a required app package and an optional app sha. Equality needs both to match,
 * and two null shas count as equal.
 */
package app.vkauth.model;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VkAuthJalsaVelProvider {

    public final String appPackage;
    public final String appSha;

    public VkAuthJalsaVelProvider(String appPackage, String appSha) {
        // Only appPackage is null-checked; appSha stays nullable, and hashCode and equals both
        // handle that.
        Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        this.appPackage = appPackage;
        this.appSha = appSha;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VkAuthJalsaVelProvider)) {
            return false;
        }
        VkAuthJalsaVelProvider that = (VkAuthJalsaVelProvider) other;
        return Intrinsics.areEqual(this.appPackage, that.appPackage) && Intrinsics.areEqual(this.appSha, that.appSha);
    }

    @Override
    public int hashCode() {
        int result = this.appPackage.hashCode() * 31;
        String appSha = this.appSha;
        // Example: a package hash of 3 with a null appSha gives 3*31+0 = 93.
        return result + (appSha == null ? 0 : appSha.hashCode());
    }

    @Override
    public String toString() {
        // MessageUtils.concatFive gets the two labels, the two values and the closing parenthesis,
        // in that order.
        return MessageUtils.concatFive("VkAuthJalsaVelProvider(appPackage=", this.appPackage, ", appSha=", this.appSha, ")");
    }
}
