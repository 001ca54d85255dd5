/*
 * Holds one device's build number, identifiers, brand, model and operating system as a Gson-mapped
 * record with value equality over all six fields. equals, hashCode and toString each read the
 * fields in declaration order, and hashCode uses every field equals compares, so equal objects
 * hash alike.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoItem {
    @SerializedName("build_number")
    private int buildNumber;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_brand")
    private String deviceBrand;
    @SerializedName("device_model")
    private String deviceModel;
    @SerializedName("os")
    private String os;
    @SerializedName("os_version")
    private String osVersion;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInfoItem)) {
            return false;
        }
        DeviceInfoItem other = (DeviceInfoItem) obj;
        // buildNumber is a primitive int, so it is compared with != instead of the null-safe
        // areEqual used for the strings.
        if (this.buildNumber != other.buildNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceBrand, other.deviceBrand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceModel, other.deviceModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.os, other.os)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osVersion, other.osVersion)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from buildNumber * 31, folds in deviceId, deviceBrand, deviceModel and os through
     * nested MessageUtils.hashMix calls (each passed 31), then adds osVersion's hash. osVersion is
     * dereferenced directly, so it must be non-null before hashing.
     */
    @Override
    public int hashCode() {
        return this.osVersion.hashCode() + MessageUtils.hashMix(this.os, MessageUtils.hashMix(this.deviceModel, MessageUtils.hashMix(this.deviceBrand, MessageUtils.hashMix(this.deviceId, this.buildNumber * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        int buildNumber = this.buildNumber;
        String deviceId = this.deviceId;
        String deviceBrand = this.deviceBrand;
        String deviceModel = this.deviceModel;
        String os = this.os;
        String osVersion = this.osVersion;
        // One builder is passed through three MessageUtils calls, and the last one closes the
        // parenthesis and returns the text.
        StringBuilder builder = MessageUtils.newBuilderStringIntThree("DeviceInfoItem(buildNumber=", buildNumber, ", deviceId=", deviceId, ", deviceBrand=");
        MessageUtils.appendFourVoid(builder, deviceBrand, ", deviceModel=", deviceModel, ", os=");
        return MessageUtils.appendFour(builder, os, ", osVersion=", osVersion, ")");
    }
}
