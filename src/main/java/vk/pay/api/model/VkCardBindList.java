/*
 * Builds a list of VkCardBind from a JSON array, with one element per array entry in array order.
 * Instances are compared and hashed by that list alone.
 */
package vk.pay.api.model;

import com.vk.superapp.api.dto.checkout.model.VkCardBind;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class VkCardBindList {
  public final @org.jetbrains.annotations.NotNull List<VkCardBind> list;
  public VkCardBindList(@org.jetbrains.annotations.Nullable()
  JSONArray json) throws JSONException {
    List list;
    // The null path leaves list null here, so the single fallback below supplies the value and the
    // field is never null after construction.
    if (json == null) {
      list = null;
    } else {
      // The capacity is preset to the array length. getJSONObject throws JSONException when an
      // entry is not an object, and that stops construction; an array of three objects yields
      // three cards.
      ArrayList<VkCardBind> cards = new ArrayList<>(json.length());
      int length = json.length();
      for (int i = 0; i < length; i++) {
        JSONObject jsonObject = json.getJSONObject(i);
        cards.add(new VkCardBind(jsonObject));
      }
      list = cards;
    }
    // A missing array yields an empty list
    if (list == null) {
      list = EmptyList.INSTANCE;
    }
    this.list = list;
  }
  @java.lang.Override
  public boolean equals(@org.jetbrains.annotations.Nullable()
  Object p1) {
    if (this == p1) {
      return true;
    }
    if (!(p1 instanceof VkCardBindList)) {
      return false;
    }
    VkCardBindList other = (VkCardBindList) p1;
    if (!Intrinsics.areEqual(list, other.list)) {
      return false;
    }
    return true;
  }
  @java.lang.Override
  public int hashCode() {
    return list.hashCode();
  }
  @java.lang.Override
  @org.jetbrains.annotations.NotNull()
  public String toString() {
    return "VkCardBindList(list=" + list + ")";
  }
}
