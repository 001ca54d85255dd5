package com.vk.auth;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.core.serialize.Serializer;

/**
 * What the phone validation screen opens with after a successful phone check: the sign-up data
 * being validated with the check's sid, the phone-verification library screen when the check asked
 * for it (else null), and how the sign-in started. It travels in the "validatePhoneData" intent
 * extra, hence parcelable.
 */
public final class VkValidatePhoneRouterInfo extends Serializer.StreamParcelableAdapter {
    public final boolean disableEnterPhone;
    public final SignUpValidationScreenData validationData;
    public final String sid;
    public final LibverifyScreenData libverifyScreenData;
    public final VkAuthMetaInfo authMetaInfo;

    public VkValidatePhoneRouterInfo(boolean disableEnterPhone, SignUpValidationScreenData validationData, String sid,
            LibverifyScreenData libverifyScreenData, VkAuthMetaInfo authMetaInfo) {
        this.disableEnterPhone = disableEnterPhone;
        this.validationData = validationData;
        this.sid = sid;
        this.libverifyScreenData = libverifyScreenData;
        this.authMetaInfo = authMetaInfo;
    }

    /** Field order must match CREATOR. */
    @Override
    public void serializeTo(Serializer s) {
        s.writeByte((byte) (disableEnterPhone ? 1 : 0));
        s.writeParcelable(validationData);
        s.writeString(sid);
        s.writeParcelable(libverifyScreenData);
        s.writeParcelable(authMetaInfo);
    }

    public static final Serializer.Creator<VkValidatePhoneRouterInfo> CREATOR = new Serializer.Creator<VkValidatePhoneRouterInfo>() {
        @Override
        public VkValidatePhoneRouterInfo createFromSerializer(Serializer s) {
            ClassLoader loader = VkValidatePhoneRouterInfo.class.getClassLoader();
            return new VkValidatePhoneRouterInfo(s.readBoolean(), s.readParcelable(loader), s.readString(),
                    s.readParcelable(loader), s.readParcelable(loader));
        }

        @Override
        public VkValidatePhoneRouterInfo[] newArray(int size) {
            return new VkValidatePhoneRouterInfo[size];
        }
    };
}
