package com.vk.auth.ui.fastlogin;

import android.graphics.Bitmap;

import com.vk.auth.main.VkFastLoginModifiedUser;
import com.vk.auth.main.VkFastLoginModifyInfo;
import com.vk.core.serialize.Serializer;
import com.vk.jalsavel.JalsaVelInfo;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import kotlin.text.StringsKt;

/**
 * Parcelable display data for one silent-auth account. The optional modifiedUser overrides the
 * names taken from jalsaVelInfo.
 */
public final class VkJalsaVelUiInfo extends Serializer.StreamParcelableAdapter {
  public static final Serializer.Creator<VkJalsaVelUiInfo> CREATOR = new Serializer.Creator() {
    @Override
    public Object createFromSerializer(Serializer closeable) {
      Intrinsics.checkNotNullParameter(closeable, "s");
      // Fields are read in the order serializeTo writes them: jalsaVelInfo, modifiedUser, the
      // border color int, then the bitmap. Changing either side alone shifts every later field.
      return new VkJalsaVelUiInfo((JalsaVelInfo) MessageUtils.readParcelable(JalsaVelInfo.class, closeable), (VkFastLoginModifiedUser) closeable.readParcelable(VkFastLoginModifiedUser.class.getClassLoader()), closeable.readInt(), (Bitmap) closeable.readParcelable(Bitmap.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
      return new VkJalsaVelUiInfo[size];
    }
  };
  public final JalsaVelInfo jalsaVelInfo;
  public final VkFastLoginModifiedUser modifiedUser;
  public final int borderSelectionColor;
  public final Bitmap bottomIcon;

  public VkJalsaVelUiInfo(JalsaVelInfo jalsaVelInfo, VkFastLoginModifiedUser vkFastLoginModifiedUser, int borderSelectionColor, Bitmap bitmap) {
    Intrinsics.checkNotNullParameter(jalsaVelInfo, "jalsaVelInfo");
    this.jalsaVelInfo = jalsaVelInfo;
    this.modifiedUser = vkFastLoginModifiedUser;
    this.borderSelectionColor = borderSelectionColor;
    this.bottomIcon = bitmap;
  }

  /**
   * Uses modifyInfo.displayName only when modifiedUser, its modifyInfo and that name are all
   * non-null; otherwise falls back to the silent-auth display name.
   */
  public final String getDisplayName() {
    String str;
    VkFastLoginModifiedUser vkFastLoginModifiedUser = this.modifiedUser;
    VkFastLoginModifyInfo modifyInfo;
    if (vkFastLoginModifiedUser == null || (modifyInfo = vkFastLoginModifiedUser.modifyInfo) == null) {
      str = null;
    } else {
      str = modifyInfo.displayName;
    }
    return str == null ? this.jalsaVelInfo.displayName : str;
  }

  /**
   * First and last names fall back to jalsaVelInfo independently, so a modified first name can
   * be paired with the original last name.
   */
  public final String getSubtitle() {
    String str;
    String str2 = null;
    VkFastLoginModifyInfo modifyInfo;
    VkFastLoginModifiedUser fastLoginModifiedUser = this.modifiedUser;
    if (fastLoginModifiedUser == null || (modifyInfo = fastLoginModifiedUser.modifyInfo) == null) {
      str = null;
    } else {
      str = modifyInfo.firstName;
    }
    if (str == null) {
      str = this.jalsaVelInfo.firstName;
    }
    if (fastLoginModifiedUser != null) {
      VkFastLoginModifyInfo modifyInfo2 = fastLoginModifiedUser.modifyInfo;
      if (modifyInfo2 != null) {
        str2 = modifyInfo2.lastName;
      }
    }
    if (str2 == null) {
      str2 = this.jalsaVelInfo.lastName;
    }
    // A space and the last name are appended only when StringsKt.isBlank(str2) is false; otherwise the first
    // name is returned alone.
    return !StringsKt.isBlank(str2) ? MessageUtils.concatThree(str, " ", str2) : str;
  }

  @Override
  public void serializeTo(Serializer s) throws IOException {
    Intrinsics.checkNotNullParameter(s, "s");
    s.writeParcelable(this.jalsaVelInfo);
    s.writeParcelable(this.modifiedUser);
    s.writeInt(this.borderSelectionColor);
    s.writeParcelable(this.bottomIcon);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof VkJalsaVelUiInfo)) {
      return false;
    }
    VkJalsaVelUiInfo vkJalsaVelUiInfo = (VkJalsaVelUiInfo) obj;
    if (!Intrinsics.areEqual(this.jalsaVelInfo, vkJalsaVelUiInfo.jalsaVelInfo)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.modifiedUser, vkJalsaVelUiInfo.modifiedUser)) {
      return false;
    }
    if (this.borderSelectionColor != vkJalsaVelUiInfo.borderSelectionColor) {
      return false;
    }
    if (!Intrinsics.areEqual(this.bottomIcon, vkJalsaVelUiInfo.bottomIcon)) {
      return false;
    }
    return true;
  }

  /**
   * Null fields count as 0, which keeps this consistent with equals. Example: jalsaVelInfo hash
   * 1, both nullable fields null and color 2 give ((1*31)*31 + 2)*31 = 29853.
   */
  @Override
  public int hashCode() {
    int hashCode = this.jalsaVelInfo.hashCode() * 31;
    VkFastLoginModifiedUser fastLoginModifiedUser = this.modifiedUser;
    int i2 = 0;
    int hashCode2 = (((hashCode + (fastLoginModifiedUser == null ? 0 : fastLoginModifiedUser.hashCode())) * 31) + this.borderSelectionColor) * 31;
    Bitmap bitmap = this.bottomIcon;
    if (bitmap != null) {
      i2 = bitmap.hashCode();
    }
    return hashCode2 + i2;
  }

  @Override
  public String toString() {
    JalsaVelInfo jalsaVelInfo = this.jalsaVelInfo;
    VkFastLoginModifiedUser fastLoginModifiedUser = this.modifiedUser;
    int borderSelectionColor = this.borderSelectionColor;
    Bitmap bitmap = this.bottomIcon;
    return "VkJalsaVelUiInfo(jalsaVelInfo=" + jalsaVelInfo + ", modifiedUser=" + fastLoginModifiedUser + ", borderSelectionColor=" + borderSelectionColor + ", bottomIcon=" + bitmap + ")";
  }
}
