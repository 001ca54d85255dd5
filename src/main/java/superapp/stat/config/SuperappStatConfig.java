/*
 * Bundles the settings a stat client needs: library version string, package name, app id, device
 * id and a function that supplies the current user id. The constructor rejects null for the four
 * reference parameters, so hashCode can dereference them. equals and hashCode cover all five
 * fields, including the provider object itself. No method here invokes userIdProvider, so reading
 * the user id is left to whoever holds this config.
 */
package superapp.stat.config;

import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class SuperappStatConfig {
    public final String sakVersion;
    public final String packageName;
    public final int appId;
    public final String deviceId;
    public final Function0<Long> userIdProvider;

    /**
     * Each Kotlin null check throws for a null argument before any field is assigned. appId is a
     * primitive and needs no check.
     */
    public SuperappStatConfig(String sakVersion, String packageName, int appId, String deviceId, Function0<Long> userIdProvider) {
        Intrinsics.checkNotNullParameter(sakVersion, "sakVersion");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userIdProvider, "userIdProvider");
        this.sakVersion = sakVersion;
        this.packageName = packageName;
        this.appId = appId;
        this.deviceId = deviceId;
        this.userIdProvider = userIdProvider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuperappStatConfig)) {
            return false;
        }
        SuperappStatConfig other = (SuperappStatConfig) obj;
        if (!Intrinsics.areEqual(this.sakVersion, other.sakVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
            return false;
        }
        if (this.appId != other.appId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        // The provider is compared as an object with its own equals, not by the user id it would
        // return.
        if (!Intrinsics.areEqual(this.userIdProvider, other.userIdProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // sakVersion's hash times 31 is mixed with packageName, appId is added, and the sum is
        // multiplied by 31. That value is mixed with deviceId, and userIdProvider's hash is added
        // last. Each hashMix call is passed 31.
        return this.userIdProvider.hashCode() + MessageUtils.hashMix(this.deviceId, (MessageUtils.hashMix(this.packageName, this.sakVersion.hashCode() * 31, 31) + this.appId) * 31, 31);
    }

    @Override
    public String toString() {
        String sakVersion = this.sakVersion;
        String packageName = this.packageName;
        int appId = this.appId;
        String deviceId = this.deviceId;
        Function0<Long> userIdProvider = this.userIdProvider;
        StringBuilder builder = MessageUtils.newBuilderFive("SuperappStatConfig(sakVersion=", sakVersion, ", packageName=", packageName, ", appId=");
        builder.append(appId);
        builder.append(", deviceId=");
        builder.append(deviceId);
        builder.append(", userIdProvider=");
        // The function object is appended, not its result, so building the string never calls the
        // provider.
        builder.append(userIdProvider);
        builder.append(")");
        return builder.toString();
    }
}
