package com.vk.superapp.api.dto.widgets.actions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the actions a widget or a link button carries; the JSON form names its kind under
 * "type" and the kind's values in snake_case keys.
 */
public abstract class WebAction implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    // An action without values writes nothing; the others write their own values.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The action the JSON describes; null when it is missing or of an unknown type. */
        public static WebAction parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            switch (json.optString("type")) {
                case "call":
                    return new WebActionCall(json.optInt("peer_id"));
                case "callback":
                    return new WebActionCallback(json.optString("payload"));
                case "locality_picker":
                    return new WebActionLocalityPicker();
                case "open_internal_vk_ui":
                    return new WebActionOpenInternalVkUi(json.optString("url"));
                case "open_native_app":
                    return new WebActionOpenNativeApp(json.optString("deeplink"), json.optString("package_name"),
                            parse(json.optJSONObject("fallback_action")));
                case "open_section":
                    return new WebActionOpenSection(json.optString("section_id"));
                case "request_permission": {
                    // Permissions this client does not know are left out.
                    List<WebActionRequestPermission.Permission> permissions = new ArrayList<>();
                    JSONArray names = json.optJSONArray("permissions");
                    for (int i = 0; names != null && i < names.length(); i++) {
                        for (WebActionRequestPermission.Permission permission : WebActionRequestPermission.Permission.values()) {
                            if (permission.name().equals(names.optString(i).toUpperCase(Locale.ROOT))) {
                                permissions.add(permission);
                            }
                        }
                    }
                    return new WebActionRequestPermission(permissions);
                }
                case "send_message": {
                    JSONObject message = json.optJSONObject("message");
                    if (message == null) {
                        return null;
                    }
                    return new WebActionSendMessage(json.optInt("peer_id"), new WebMessage(message.optString("text"),
                            message.optString("payload"), message.optBoolean("show_confirmation")));
                }
                case "share_me":
                    return new WebActionShareMe(json.optString("payload"));
                default:
                    return null;
            }
        }
    }
}
