/*
 * Immutable value holder for a user id, uuid, hash and the client's two device ids, with equals,
 * hashCode and toString built from all five fields. The constructor rejects null for every field
 * except clientExternalDeviceId, so that is the only field that can be null afterwards. equals
 * compares it null-safely and hashCode counts it as 0 when null.
 */
package app.jalsavel;

import app.util.text.MessageUtils;

import com.vk.dto.common.id.UserId;

import kotlin.jvm.internal.Intrinsics;

public final class JalsaVelExchangeData {

    public final UserId userId;
    public final String uuid;
    public final String hash;
    public final String clientDeviceId;
    public final String clientExternalDeviceId;

    /**
     * Arguments are positional in the order userId, uuid, hash, clientDeviceId,
     * clientExternalDeviceId, so swapping two of the string arguments still compiles but stores
     * them in the wrong fields.
     */
    public JalsaVelExchangeData(UserId userId, String uuid, String hash, String clientDeviceId, String clientExternalDeviceId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(clientDeviceId, "clientDeviceId");
        this.userId = userId;
        this.uuid = uuid;
        this.hash = hash;
        this.clientDeviceId = clientDeviceId;
        this.clientExternalDeviceId = clientExternalDeviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JalsaVelExchangeData)) {
            return false;
        } else {
            JalsaVelExchangeData data = (JalsaVelExchangeData) other;
            // Intrinsics.areEqual is a null-safe equals; fields are compared in declaration order
            // and false is returned at the first mismatch.
            if (!Intrinsics.areEqual(this.userId, data.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uuid, data.uuid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hash, data.hash)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientDeviceId, data.clientDeviceId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.clientExternalDeviceId, data.clientExternalDeviceId);
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from userId's hash, multiplies it by 31, then folds uuid, hash and clientDeviceId
        // in through MessageUtils.hashMix. Any field added to equals must also be added here, or
        // equal objects could get different hashes.
        int result = this.userId.hashCode();
        result = MessageUtils.hashMix(this.uuid, result * 31, 31);
        result = MessageUtils.hashMix(this.hash, result, 31);
        result = MessageUtils.hashMix(this.clientDeviceId, result, 31);
        String externalDeviceId = this.clientExternalDeviceId;
        // The external device id is added last without a further multiply and contributes 0 when
        // null.
        return result + (externalDeviceId != null ? externalDeviceId.hashCode() : 0);
    }

    @Override
    public String toString() {
        UserId userId = this.userId;
        String uuid = this.uuid;
        String hash = this.hash;
        String clientDeviceId = this.clientDeviceId;
        String clientExternalDeviceId = this.clientExternalDeviceId;
        StringBuilder builder = new StringBuilder();
        builder.append("JalsaVelExchangeData(userId=");
        builder.append(userId);
        builder.append(", uuid=");
        builder.append(uuid);
        builder.append(", hash=");
        // The remaining label and value pieces go to MessageUtils helpers in output order; the
        // last helper call returns the finished string ending in ")".
        MessageUtils.appendFourVoid(builder, hash, ", clientDeviceId=", clientDeviceId, ", clientExternalDeviceId=");
        return MessageUtils.appendTwo(builder, clientExternalDeviceId, ")");
    }
}
