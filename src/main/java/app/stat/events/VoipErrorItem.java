/*
 * Describes a call failure with the caller and callee peer ids, two call flags, an optional
 * network state and an exception type, and serves as a TypeAction payload. Gson serializes the
 * fields under snake_case keys. equals and hashCode walk the six fields in declaration order.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

public final class VoipErrorItem implements SchemeStat.TypeAction.Payload {
    /**
     * Peer ids are kept as strings, not numbers, so they are compared by text.
     */
    @SerializedName("from_peer_id")
    private String fromPeerId;
    @SerializedName("to_peer_id")
    private String toPeerId;
    @SerializedName("is_group_call")
    private boolean isGroupCall;
    @SerializedName("is_incoming_call")
    private boolean isIncomingCall;
    @SerializedName("has_network")
    private Boolean hasNetwork;
    @SerializedName("exception_type")
    private String exceptionType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoipErrorItem)) {
            return false;
        }

        VoipErrorItem voipErrorItem = (VoipErrorItem) obj;
        // The string and Boolean fields use null-safe areEqual, and the two primitive flags use
        // ==; all six fields must match.
        return !(Intrinsics.areEqual(this.fromPeerId, voipErrorItem.fromPeerId) ^ true) && !(Intrinsics.areEqual(this.toPeerId, voipErrorItem.toPeerId) ^ true) && this.isGroupCall == voipErrorItem.isGroupCall && this.isIncomingCall == voipErrorItem.isIncomingCall && !(Intrinsics.areEqual(this.hasNetwork, voipErrorItem.hasNetwork) ^ true) && !(Intrinsics.areEqual(this.exceptionType, voipErrorItem.exceptionType) ^ true);
    }

    @Override
    public int hashCode() {
        // fromPeerId and toPeerId are hashed directly, so hashCode expects both to be non-null.
        // The later object fields fall back to 0 when they are null.
        int i = this.fromPeerId.hashCode() * 31;
        int i2 = (i + this.toPeerId.hashCode()) * 31;
        int i3 = 0;
        // Each flag adds 1 or 0 between multiplications by 31, so swapping isGroupCall and
        // isIncomingCall changes the hash.
        int i6 = (((i2 + (this.isGroupCall ? 1 : 0)) * 31) + (this.isIncomingCall ? 1 : 0)) * 31;
        Boolean bool = this.hasNetwork;
        int hashCode = (i6 + (bool != null ? bool.hashCode() : 0)) * 31;
        String str = this.exceptionType;
        if (str != null) {
            i3 = str.hashCode();
        }
        return hashCode + i3;
    }

    @Override
    public String toString() {
        return "TypeVoipErrorItem(fromPeerId=" + this.fromPeerId + ", toPeerId=" + this.toPeerId + ", isGroupCall=" + this.isGroupCall + ", isIncomingCall=" + this.isIncomingCall + ", hasNetwork=" + this.hasNetwork + ", exceptionType=" + this.exceptionType + ')';
    }
}
