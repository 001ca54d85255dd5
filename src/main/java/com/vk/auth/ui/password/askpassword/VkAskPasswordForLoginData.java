/*
 * Ask-password input for a known login: the login itself, optional extra text, whether the login
 * is an email, and optional User details. serializeTo and CREATOR must keep the same field order,
 * or every later field is read wrongly.
 */
package com.vk.auth.ui.password.askpassword;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VkAskPasswordForLoginData extends VkAskPasswordData {
  public static final Serializer.Creator<VkAskPasswordForLoginData> CREATOR = new Serializer.Creator() {
    @Override
    public Object createFromSerializer(Serializer closeable) {
      Intrinsics.checkNotNullParameter(closeable, "s");
      String p = closeable.readString();
      // login is required, so a null read here throws before the constructor runs.
      Intrinsics.checkNotNull(p);
      return new VkAskPasswordForLoginData(p, closeable.readString(), closeable.readBoolean(), (VkAskPasswordData.User) closeable.readParcelable(VkAskPasswordData.User.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
      return new VkAskPasswordForLoginData[size];
    }
  };
  public final String login;
  public final String extraInfo;
  public final boolean isEmailLogin;
  public final VkAskPasswordData.User user;

  public VkAskPasswordForLoginData(String str, String str2, boolean z, VkAskPasswordData.User user) {
    super(null);
    Intrinsics.checkNotNullParameter(str, "login");
    this.login = str;
    this.extraInfo = str2;
    this.isEmailLogin = z;
    this.user = user;
  }

  @Override
  public void serializeTo(Serializer s) throws IOException {
    Intrinsics.checkNotNullParameter(s, "s");
    s.writeString(this.login);
    s.writeString(this.extraInfo);
    // The flag travels as a single byte, 1 for true and 0 for false, which the creator reads back
    // with readBoolean.
    s.writeByte(this.isEmailLogin ? (byte) 1 : (byte) 0);
    s.writeParcelable(this.user);
  }
}
