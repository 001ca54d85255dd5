/*
 * Holds one integer corner of a clickable zone and writes it to, and reads it from, the app's
 * Serializer stream as x then y.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

/** One corner of a sticker's clickable zone, in the sticker's own pixels. */
public final class WebClickablePoint extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebClickablePoint> CREATOR = new Serializer.Creator<WebClickablePoint>() {
        @Override
        public WebClickablePoint createFromSerializer(Serializer s) {
            // Java evaluates arguments left to right, so the first readInt is x and the second is
            // y, matching serializeTo.
            return new WebClickablePoint(s.readInt(), s.readInt());
        }

        @Override
        public WebClickablePoint[] newArray(int size) {
            return new WebClickablePoint[size];
        }
    };

    public final int x;
    public final int y;

    public WebClickablePoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeInt(x);
        s.writeInt(y);
    }
}
