package com.vk.auth.ui.password.askpassword;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Payload for the password step of an account migration login: the session id of the migration,
 * if any, and the user to show on the screen. The login sent is always empty.
 */
public final class VkcMigrationPasswordForLoginData extends VkAskPasswordData {
  public static final Serializer.Creator<VkcMigrationPasswordForLoginData> CREATOR = new Serializer.Creator() {
    @Override
    public Object createFromSerializer(Serializer closeable) {
      Intrinsics.checkNotNullParameter(closeable, "s");
      // The read order must mirror serializeTo: sid, user.
      return new VkcMigrationPasswordForLoginData(closeable.readString(), (VkAskPasswordData.User) closeable.readParcelable(VkAskPasswordData.User.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
      return new VkcMigrationPasswordForLoginData[size];
    }
  };
  public final String sid;
  public final VkAskPasswordData.User user;

  public VkcMigrationPasswordForLoginData(String sid, VkAskPasswordData.User user) {
    super(null);
    this.sid = sid;
    this.user = user;
  }

  @Override
  public void serializeTo(Serializer s) throws IOException {
    Intrinsics.checkNotNullParameter(s, "s");
    s.writeString(this.sid);
    s.writeParcelable(this.user);
  }
}
