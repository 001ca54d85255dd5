/*
 * Immutable value holder for one token-extension request: a hash, a uuid, an optional package name
 * and a user id. SendExtendTokensTask turns each instance into a Bundle for the provider service.
 * equals and hashCode use all four fields, and packageName is the only field that may be null.
 */
package app.jalsavel.task;

import com.vk.dto.common.id.UserId;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents data for extend access token task.
 */
public final class ExtendAccessTokenData {

    public final String hash;
    public final String uuid;

    public final String packageName;
    public final UserId userId;

    public ExtendAccessTokenData(String hash, String uuid, String packageName, UserId userId) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.hash = hash;
        this.uuid = uuid;
        this.packageName = packageName;
        this.userId = userId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExtendAccessTokenData)) {
            return false;
        } else {
            ExtendAccessTokenData data = (ExtendAccessTokenData) other;
            if (!Intrinsics.areEqual(this.hash, data.hash)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, data.uuid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageName, data.packageName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userId, data.userId);
            }
        }
    }

    public int hashCode() {
        // Computed as ((mix of hash and uuid) + packageHash) * 31 + userId's hash. For example,
        // with a null packageName the result is userId's hash plus 31 times the hash/uuid mix.
        int result = this.hash.hashCode();
        result = MessageUtils.hashMix(this.uuid, result * 31, 31);
        String packageName = this.packageName;
        int packageHash;
        if (packageName != null) {
            packageHash = packageName.hashCode();
        } else {
            packageHash = 0;
        }

        packageHash += result;
        return this.userId.hashCode() + packageHash * 31;
    }

    public String toString() {
        String hash = this.hash;
        String uuid = this.uuid;
        String packageName = this.packageName;
        UserId userId = this.userId;
        // The first five pieces, starting with the label VkExtendAccessTokenData, go to
        // MessageUtils.newBuilderFive, which returns the builder; packageName and userId are then
        // appended in that order.
        StringBuilder builder = MessageUtils.newBuilderFive("VkExtendAccessTokenData(hash=", hash, ", uuid=", uuid, ", packageName=");
        builder.append(packageName);
        builder.append(", userId=");
        builder.append(userId);
        builder.append(")");
        return builder.toString();
    }
}
