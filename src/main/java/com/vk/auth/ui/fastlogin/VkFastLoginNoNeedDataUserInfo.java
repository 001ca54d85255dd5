/*
 * Holds a user's full name, phone and avatar URL, any of which may be null, and moves them through
 * a Serializer. serializeTo writes the three strings in constructor order, and CREATOR reads them
 * back in that same order to rebuild an equal object. equals and hashCode compare all three fields
 * and accept nulls.
 */
package com.vk.auth.ui.fastlogin;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VkFastLoginNoNeedDataUserInfo extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<VkFastLoginNoNeedDataUserInfo> CREATOR = new Serializer.Creator<VkFastLoginNoNeedDataUserInfo>() {
        @Override
        public VkFastLoginNoNeedDataUserInfo createFromSerializer(Serializer s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Java evaluates these reads left to right, matching the fullName, phone, avatarUrl
            // order of serializeTo; reordering either side would swap fields.
            return new VkFastLoginNoNeedDataUserInfo(s.readString(), s.readString(), s.readString());
        }

        @Override
        public VkFastLoginNoNeedDataUserInfo[] newArray(int size) {
            return new VkFastLoginNoNeedDataUserInfo[size];
        }
    };
    /**
     * Declared in a different order from the constructor's parameters; the constructor and
     * serializeTo order is the one that matters.
     */
    public final String avatarUrl;
    public final String fullName;
    public final String phone;

    public VkFastLoginNoNeedDataUserInfo(String fullName, String phone, String avatarUrl) {
        this.fullName = fullName;
        this.phone = phone;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void serializeTo(Serializer s) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        s.writeString(this.fullName);
        s.writeString(this.phone);
        s.writeString(this.avatarUrl);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkFastLoginNoNeedDataUserInfo)) {
            return false;
        }
        VkFastLoginNoNeedDataUserInfo vkFastLoginNoNeedDataUserInfo = (VkFastLoginNoNeedDataUserInfo) obj;
        if (!Intrinsics.areEqual(this.fullName, vkFastLoginNoNeedDataUserInfo.fullName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, vkFastLoginNoNeedDataUserInfo.phone)) {
            return false;
        }
        return Intrinsics.areEqual(this.avatarUrl, vkFastLoginNoNeedDataUserInfo.avatarUrl);
    }

    public int hashCode() {
        // Result is (h(fullName) * 31 + h(phone)) * 31 + h(avatarUrl), where a null field counts
        // as 0, so three nulls hash to 0.
        String fullName = this.fullName;
        int i = 0;
        int fullNameHash = (fullName == null ? 0 : fullName.hashCode()) * 31;
        String phone = this.phone;
        int phoneHash = (fullNameHash + (phone == null ? 0 : phone.hashCode())) * 31;
        String avatarUrl = this.avatarUrl;
        if (avatarUrl != null) {
            i = avatarUrl.hashCode();
        }
        return phoneHash + i;
    }

    public String toString() {
        String fullName = this.fullName;
        String phone = this.phone;
        String avatarUrl = this.avatarUrl;
        // The phone and avatar URL appear in the text unmasked.
        return MessageUtils.appendTwo(MessageUtils.newBuilderFive("VkFastLoginNoNeedDataUserInfo(fullName=", fullName, ", phone=", phone, ", avatarUrl="), avatarUrl, ")");
    }
}
