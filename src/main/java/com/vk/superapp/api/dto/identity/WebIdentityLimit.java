/*
 * Holds the per-type card limit of the user's identity data and moves it between JSON, the app's
 * Serializer stream and a text form. The JSON constructor needs both keys. The stream creator
 * reads type, then max, in the same order serializeTo writes them, so the two must change
 * together.
 */
package com.vk.superapp.api.dto.identity;

import com.vk.core.serialize.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many cards of one type ("phone", "email", "address") the user may keep.
 */
public final class WebIdentityLimit extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebIdentityLimit> CREATOR = new Serializer.Creator<WebIdentityLimit>() {
        @Override
        public WebIdentityLimit createFromSerializer(Serializer s) {
            // A null type read from the stream becomes an empty string, so type is never null
            // after a stream round trip.
            String type = s.readString();
            return new WebIdentityLimit(type == null ? "" : type, s.readInt());
        }

        @Override
        public WebIdentityLimit[] newArray(int size) {
            return new WebIdentityLimit[size];
        }
    };

    public final String type;
    public final int max;

    public WebIdentityLimit(String type, int max) {
        this.type = type;
        this.max = max;
    }

    /** Reads {"type": ..., "max": ...}; both are required. */
    public WebIdentityLimit(JSONObject json) throws JSONException {
        this(json.getString("type"), json.getInt("max"));
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeString(type);
        s.writeInt(max);
    }

    @Override
    public String toString() {
        return "WebIdentityLimit(type=" + type + ", max=" + max + ')';
    }
}
