/*
 * Abstract parcelable base for the data that drives the ask-password screen; the shown subclasses
 * are the login variant and the partial-token variant. The nested User carries optional display
 * details, written and read as three strings in the order name, phone, avatarUrl.
 */
package com.vk.auth.ui.password.askpassword;

import com.vk.core.serialize.Serializer;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class VkAskPasswordData extends Serializer.StreamParcelableAdapter {
  public static final class User extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<User> CREATOR = new Serializer.Creator() {
      @Override
      public Object createFromSerializer(Serializer closeable) {
        Intrinsics.checkNotNullParameter(closeable, "s");
        // Reads follow the serializeTo order, and any of the three strings may be null because
        // neither side checks them.
        return new User(closeable.readString(), closeable.readString(), closeable.readString());
      }

      @Override
      public Object[] newArray(int size) {
        return new User[size];
      }
    };
    public final String name;
    public final String phone;
    public final String avatarUrl;

    public User(String name2, String str2, String str3) {
      this.name = name2;
      this.phone = str2;
      this.avatarUrl = str3;
    }

    @Override
    public void serializeTo(Serializer s) throws IOException {
      Intrinsics.checkNotNullParameter(s, "s");
      s.writeString(this.name);
      s.writeString(this.phone);
      s.writeString(this.avatarUrl);
    }
  }

  public VkAskPasswordData() {
  }

  public VkAskPasswordData(DefaultConstructorMarker constructorMarker) {
    this();
  }
}
