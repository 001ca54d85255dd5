/*
 * Ask-password input holding a partial token and an extend hash, both of which must be non-null.
 * The creator reads the token, then passes it with the serializer to
 * MessageUtils.readSerializerString to obtain the hash, which pairs with the two writeString calls
 * in serializeTo.
 */
package com.vk.auth.ui.password.askpassword;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class VkExtendPartialTokenData extends VkAskPasswordData {
  public static final Serializer.Creator<VkExtendPartialTokenData> CREATOR = new Serializer.Creator() {
    @Override
    public Object createFromSerializer(Serializer closeable) {
      Intrinsics.checkNotNullParameter(closeable, "s");
      String p = closeable.readString();
      return new VkExtendPartialTokenData(p, MessageUtils.readSerializerString(p, closeable));
    }

    @Override
    public Object[] newArray(int size) {
      return new VkExtendPartialTokenData[size];
    }
  };
  public final String partialToken;
  public final String extendHash;

  public VkExtendPartialTokenData(String str, String str2) {
    super(null);
    Intrinsics.checkNotNullParameter(str, "partialToken");
    // A null in either field, including one read from a stream, throws here.
    Intrinsics.checkNotNullParameter(str2, "extendHash");
    this.partialToken = str;
    this.extendHash = str2;
  }

  @Override
  public void serializeTo(Serializer s) throws IOException {
    Intrinsics.checkNotNullParameter(s, "s");
    s.writeString(this.partialToken);
    s.writeString(this.extendHash);
  }
}
