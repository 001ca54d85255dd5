/*
 * Immutable result of a phone validation check that holds a status code, a phone mask and an sid,
 * and can be written to and rebuilt from a Serializer stream. serializeTo writes the int and then
 * the two strings, and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.vk.superapp.api.dto.auth;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VkAuthValidatePhoneCheckResponse extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<VkAuthValidatePhoneCheckResponse> CREATOR = new Serializer.Creator<VkAuthValidatePhoneCheckResponse>() {
        @Override
        public VkAuthValidatePhoneCheckResponse createFromSerializer(Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            String phoneMask;
            // Arguments are evaluated left to right, so the stream is read as status, then phone
            // mask, and then whatever MessageUtils.readSerializerString yields from the phone mask
            // and the stream becomes the sid.
            return new VkAuthValidatePhoneCheckResponse(s.readInt(), phoneMask = s.readString(), MessageUtils.readSerializerString(phoneMask, s));
        }

        public VkAuthValidatePhoneCheckResponse[] newArray(int n) {
            return new VkAuthValidatePhoneCheckResponse[n];
        }
    };
    public final int status;
    public final String phoneMask;
    public final String sid;

    public VkAuthValidatePhoneCheckResponse(int status, String phoneMask, String sid) {
        // Both strings are required: a null phone mask or sid throws here, during construction.
        Intrinsics.checkNotNullParameter(phoneMask, "phoneMask");
        Intrinsics.checkNotNullParameter(sid, "sid");

        this.status = status;
        this.phoneMask = phoneMask;
        this.sid = sid;
    }

    @Override
    public void serializeTo(Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeInt(status);
        s.writeString(phoneMask);
        s.writeString(sid);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VkAuthValidatePhoneCheckResponse)) return false;

        VkAuthValidatePhoneCheckResponse response = (VkAuthValidatePhoneCheckResponse) o;

        if (status != response.status) return false;
        if (!Intrinsics.areEqual(phoneMask, response.phoneMask)) return false;
        if (!Intrinsics.areEqual(sid, response.sid)) return false;

        return true;
    }

    public int hashCode() {
        int result = status;
        // Calls hashCode on both strings directly, which relies on the constructor having already
        // rejected nulls.
        result = 31 * result + phoneMask.hashCode();
        result = 31 * result + sid.hashCode();
        return result;
    }

    public String toString() {
        return MessageUtils.appendTwo(MessageUtils.newBuilderStringIntThree("VkAuthValidatePhoneCheckResponse(status=", status, ", phoneMask=", phoneMask, ", sid="), sid, ")");
    }
}
