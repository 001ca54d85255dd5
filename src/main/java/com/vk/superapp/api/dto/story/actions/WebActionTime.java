/*
 * Holds a story time sticker action with a required style, an optional millisecond timestamp, and
 * optional title and date strings, all immutable. Instances are written with serializeTo and
 * rebuilt through CREATOR, which calls the Serializer constructor. Both must handle the fields in
 * the same order, because the stream carries no field names. equals, hashCode and toString compare
 * and print all four fields.
 */
package com.vk.superapp.api.dto.story.actions;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class WebActionTime extends StickerAction {
    /**
     * Entry point the Serializer uses to rebuild instances. It delegates to the Serializer
     * constructor, and newArray returns a typed array of the requested length.
     */
    public static final Serializer.Creator<WebActionTime> CREATOR = new Serializer.Creator() {
        @Override
        public Object createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            return new WebActionTime(serializer);
        }

        @Override
        public Object[] newArray(int i) {
            return new WebActionTime[i];
        }
    };
    public final String style;
    public final Long timestampMs;
    public final String title;
    public final String date;

    /**
     * Only style is checked for null; timestampMs, title and date may each be null.
     */
    public WebActionTime(String style, Long timestampMs, String title, String date) {
        Intrinsics.checkNotNullParameter(style, "style");
        this.style = style;
        this.timestampMs = timestampMs;
        this.title = title;
        this.date = date;
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        serializer.writeString(this.style);
        serializer.writeNullableLong(this.timestampMs);
        serializer.writeString(this.title);
        serializer.writeString(this.date);
    }

    /**
     * Reads the fields back in exactly the order serializeTo wrote them. A stream whose style is
     * null fails at checkNotNull instead of producing an instance with a null required field.
     */
    public WebActionTime(Serializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "s");
        String style = serializer.readString();
        Intrinsics.checkNotNull(style);
        Long timestampMs = serializer.readNullableLong();
        String title = serializer.readString();
        String date = serializer.readString();
        Intrinsics.checkNotNullParameter(style, "style");
        this.style = style;
        this.timestampMs = timestampMs;
        this.title = title;
        this.date = date;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebActionTime)) {
            return false;
        }
        WebActionTime webActionTime = (WebActionTime) obj;
        if (!Intrinsics.areEqual(this.style, webActionTime.style)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestampMs, webActionTime.timestampMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, webActionTime.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, webActionTime.date)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int styleHash = this.style.hashCode() * 31;
        Long timestamp = this.timestampMs;
        int dateHash = 0;
        int withTimestamp = (styleHash + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        String titleValue = this.title;
        int withTitle = (withTimestamp + (titleValue == null ? 0 : titleValue.hashCode())) * 31;
        String dateValue = this.date;
        if (dateValue != null) {
            dateHash = dateValue.hashCode();
        }
        return withTitle + dateHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WebActionTime(style=");
        sb.append(this.style);
        sb.append(", timestampMs=");
        sb.append(this.timestampMs);
        sb.append(", title=");
        return MessageUtils.appendFour(sb, this.title, ", date=", this.date, ")");
    }
}
