/*
 * Holds an authorization payload and its signature as one value and turns them into a JSON
 * fragment with the keys auth_data and auth_sign. Equality and hashing use both strings, data
 * first and then sign.
 */
package vk.pay.api.model;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class AuthData {
  public final @org.jetbrains.annotations.NotNull String data;
  public final @org.jetbrains.annotations.NotNull String sign;
  public AuthData(@org.jetbrains.annotations.NotNull String data, @org.jetbrains.annotations.NotNull String sign) {
    this.data = data;
    this.sign = sign;
  }
  @org.jetbrains.annotations.NotNull()
  public final JSONObject toJson() throws JSONException {
    // Each put returns the same JSONObject, so the chain builds one object with two keys. A
    // JSONException from put goes to the caller.
    return new JSONObject().put("auth_data", data).put("auth_sign", sign);
  }
  public AuthData() {
    this("", "");
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    if (!(p1 instanceof AuthData)) {
      return false;
    }
    AuthData other = (AuthData) p1;
    if (!Intrinsics.areEqual(data, other.data)) {
      return false;
    }
    if (!Intrinsics.areEqual(sign, other.sign)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    // For data "a" and sign "b" the hash is 97 * 31 + 98 = 3105.
    int result = data.hashCode() * 31;
    return sign.hashCode() + result;
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "AuthData(data=" + data + ", sign=" + sign + ")";
  }
}
