/*
 * Keeps a sticker's placement and carries it from the API's JSON through the app's Serializer
 * stream and back. Floats travel in the stream as their int bit patterns, and the nullable
 * relationWidth travels as a nullable int, so the creator reverses the five writes of serializeTo
 * in the same order.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import org.json.JSONObject;

/**
 * Where a story sticker sits on the story: its rotation in degrees, its shift from the centre, its
 * width relative to the story's and its gravity. Read from a sticker's "transform" object
 * (rotation, translation_x, translation_y, relation_width, gravity).
 */
public final class WebTransform extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebTransform> CREATOR = new Serializer.Creator<WebTransform>() {
        @Override
        public WebTransform createFromSerializer(Serializer s) {
            int rotation = s.readInt();
            // Float.intBitsToFloat undoes the floatToIntBits of serializeTo, so each translation
            // comes back with the value it was written with.
            float translationX = Float.intBitsToFloat(s.readInt());
            float translationY = Float.intBitsToFloat(s.readInt());
            Integer relationWidth = s.readNullableInt();
            return new WebTransform(rotation, translationX, translationY,
                    relationWidth == null ? null : Float.intBitsToFloat(relationWidth), s.readString());
        }

        @Override
        public WebTransform[] newArray(int size) {
            return new WebTransform[size];
        }
    };

    public final int rotation;
    public final float translationX;
    public final float translationY;
    public final Float relationWidth;
    public final String gravity;

    public WebTransform(int rotation, float translationX, float translationY, Float relationWidth, String gravity) {
        this.rotation = rotation;
        this.translationX = translationX;
        this.translationY = translationY;
        this.relationWidth = relationWidth;
        this.gravity = gravity;
    }

    /** The same with defaults: each set bit of mask (1 rotation ... 16 gravity) takes 0, 0, 0, null, null. */
    public WebTransform(int rotation, float translationX, float translationY, Float relationWidth, String gravity, int mask) {
        // Example: mask 9 (1 + 8) keeps both translations and the gravity, but sets rotation to 0
        // and relationWidth to null.
        this((mask & 1) != 0 ? 0 : rotation, (mask & 2) != 0 ? 0f : translationX, (mask & 4) != 0 ? 0f : translationY,
                (mask & 8) != 0 ? null : relationWidth, (mask & 16) != 0 ? null : gravity);
    }

    public static WebTransform fromJson(JSONObject json) {
        // relation_width stays null only when the key is missing; a present but non-numeric value
        // gives NaN. optInt and optDouble give 0 for a missing rotation or translation, and
        // gravity is null when its key is absent.
        Float relationWidth = json.has("relation_width") ? (float) json.optDouble("relation_width") : null;
        return new WebTransform(json.optInt("rotation"), (float) json.optDouble("translation_x", 0),
                (float) json.optDouble("translation_y", 0), relationWidth, json.optString("gravity", null));
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeInt(rotation);
        s.writeInt(Float.floatToIntBits(translationX));
        s.writeInt(Float.floatToIntBits(translationY));
        // A null relationWidth is written as a null int rather than as float bits, so the creator
        // can tell it apart from 0f.
        s.writeNullableInt(relationWidth == null ? null : Float.floatToIntBits(relationWidth));
        s.writeString(gravity);
    }
}
