package com.vk.auth.ui.password.askpassword;

import com.vk.core.serialize.Serializer;
import com.vk.jalsavel.SilentTokenProviderInfo;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Payload carrying a silent token that needs the account password to be extended, its uuid and
 * the silent tokens of every provider of the account, to the ask-password screen.
 */
public final class VkExtendSilentTokenData extends VkAskPasswordData {
  public static final Serializer.Creator<VkExtendSilentTokenData> CREATOR = new Serializer.Creator() {
    @Override
    public Object createFromSerializer(Serializer closeable) {
      Intrinsics.checkNotNullParameter(closeable, "s");
      String token = closeable.readString();
      String uuid = closeable.readString();
      // Reads token, uuid, then the provider list, matching the write order in serializeTo.
      List<SilentTokenProviderInfo> providers = closeable.readArrayList(SilentTokenProviderInfo.class.getClassLoader());
      return new VkExtendSilentTokenData(token, uuid, providers);
    }

    @Override
    public Object[] newArray(int size) {
      return new VkExtendSilentTokenData[size];
    }
  };
  public final String silentToken;
  public final String silentTokenUuid;
  public final List<SilentTokenProviderInfo> silentTokenProviders;

  public VkExtendSilentTokenData(String str, String str2, List<SilentTokenProviderInfo> list) {
    super(null);
    Intrinsics.checkNotNullParameter(str, "silentToken");
    Intrinsics.checkNotNullParameter(str2, "silentTokenUuid");
    Intrinsics.checkNotNullParameter(list, "silentTokenProviders");
    this.silentToken = str;
    this.silentTokenUuid = str2;
    this.silentTokenProviders = list;
  }

  @Override
  public void serializeTo(Serializer s) throws IOException {
    Intrinsics.checkNotNullParameter(s, "s");
    s.writeString(this.silentToken);
    s.writeString(this.silentTokenUuid);
    s.writeList(this.silentTokenProviders);
  }
}
