/*
 * Parses one purchase order from a JSON object. Keys read with getInt or getString (order_id,
 * item_id, status) throw JSONException when missing or of the wrong type, while every other key is
 * read with an opt method and falls back to a default. The fields are assigned only at the end,
 * once every read has run.
 */
package app.launch.model;

import com.vk.superapp.api.dto.app.Status;
import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebPhoto;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseOrder {
    public final int orderId;
    public final String confirmHash;
    public final Status status;
    /**
     * Null when the JSON has no "images" array.
     */
    public final WebPhoto photo;
    public final String name;
    /**
     * balance and price read as 0 when their keys are absent.
     */
    public final int balance;
    public final int price;
    public final boolean isAutoBuyEnabled;
    public final boolean isAutoBuyCheckboxVisible;
    /**
     * Defaults to true when absent, unlike the other two auto-buy flags, which default to false.
     */
    public final boolean isAutoBuyChecked;

    public PurchaseOrder(final JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Throws JSONException if "order_id" is missing or not convertible to an int.
        final int tmpOrderId = jsonObject.getInt("order_id");
        final String tmpItemId = jsonObject.getString("item_id");
        final String statusString = jsonObject.getString("status");
        Intrinsics.checkNotNullExpressionValue(statusString, "jsonObject.getString(\"status\")");
        Intrinsics.checkNotNullParameter(statusString, "string");
        // Only the exact string "loaded" gives LOADED; any other value, including a different
        // case, maps to WAITING.
        Status tmpStatus = Intrinsics.areEqual(statusString, "loaded") ? Status.LOADED : Status.WAITING;
        final JSONArray jsonImages = jsonObject.optJSONArray("images");
        WebPhoto tmpPhoto = jsonImages == null ? null : new WebPhoto(WebImage.CREATOR.fromJsonArray(jsonImages));
        // optString returns an empty string rather than null for a missing name, and likewise for
        // confirm_hash below.
        final String tmpName = jsonObject.optString("name");
        final int tmpBalance = jsonObject.optInt("balance");
        final int tmpPrice = jsonObject.optInt("price");
        final String tmpConfirmHash = jsonObject.optString("confirm_hash");
        final boolean tmpIsAutoBuyEnabled = jsonObject.optBoolean("is_auto_buy_enabled", false);
        final boolean tmpIsAutoBuyCheckboxVisible = jsonObject.optBoolean("is_auto_buy_checkbox_visible", false);
        final boolean tmpIsAutoBuyChecked = jsonObject.optBoolean("is_auto_buy_checked", true);
        Intrinsics.checkNotNullExpressionValue(tmpItemId, "getString(\"item_id\")");
        Intrinsics.checkNotNullParameter(tmpItemId, "itemId");
        Intrinsics.checkNotNullParameter(tmpStatus, "status");

        orderId = tmpOrderId;
        status = tmpStatus;
        photo = tmpPhoto;
        name = tmpName;
        balance = tmpBalance;
        price = tmpPrice;
        isAutoBuyEnabled = tmpIsAutoBuyEnabled;
        isAutoBuyCheckboxVisible = tmpIsAutoBuyCheckboxVisible;
        isAutoBuyChecked = tmpIsAutoBuyChecked;
        confirmHash = tmpConfirmHash;
    }
}
