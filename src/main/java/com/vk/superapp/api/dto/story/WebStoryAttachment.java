/*
 * Carries an attachment linked to a story and round-trips it through a Serializer stream: text and
 * type are required, while url, owner id, numeric id and access key are optional. The Creator
 * reads the fields in the same order serializeTo writes them, and the constructor rejects a null
 * text or type. equals and hashCode compare and mix all six fields in constructor order, and
 * toString prints them.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import app.util.text.MessageUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class WebStoryAttachment extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebStoryAttachment> CREATOR = new Serializer.Creator<WebStoryAttachment>() {
        @Override
        public WebStoryAttachment createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            // The text is read first because the type value is produced by
            // MessageUtils.readSerializerString, which receives that text together with the same
            // serializer.
            String text = serializer.readString();
            String type = MessageUtils.readSerializerString(text, serializer);
            String url = serializer.readString();
            Long ownerId = serializer.readNullableLong();
            Integer id = serializer.readNullableInt();
            String accessKey = serializer.readString();
            // The read sequence text, type, url, ownerId, id, accessKey mirrors serializeTo, so
            // changing the order on one side alone breaks the stream layout.
            return new WebStoryAttachment(text, type, url, ownerId, id, accessKey);
        }

        @Override
        public WebStoryAttachment[] newArray(int size) {
            return new WebStoryAttachment[size];
        }
    };
    public final String accessKey;
    public final Integer id;
    public final Long ownerId;
    public final String text;
    public final String type;
    public final String url;

    public WebStoryAttachment(String text, String type, String url, Long ownerId, Integer id, String accessKey) {
        // text and type are the only fields that must be non-null; the JSON parser in WebStoryBox
        // leaves the other four null when their keys are absent or, for owner_id and id, when they
        // are 0.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        this.text = text;
        this.type = type;
        this.url = url;
        this.ownerId = ownerId;
        this.id = id;
        this.accessKey = accessKey;
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        // The write order here defines the stream layout that the Creator reads back.
        serializer.writeString(this.text);
        serializer.writeString(this.type);
        serializer.writeString(this.url);
        serializer.writeNullableLong(this.ownerId);
        serializer.writeNullableInt(this.id);
        serializer.writeString(this.accessKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebStoryAttachment)) {
            return false;
        }
        WebStoryAttachment other = (WebStoryAttachment) obj;
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerId, other.ownerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.accessKey, other.accessKey);
    }

    @Override
    public int hashCode() {
        // text is hashed without a null check because the constructor guarantees it is non-null;
        // each nullable field adds 0 when it is null.
        int hashCode = this.text.hashCode() * 31;
        int hashCode2 = MessageUtils.hashMix(this.type, hashCode, 31);
        String url = this.url;
        int hashCode3 = (hashCode2 + (url == null ? 0 : url.hashCode())) * 31;
        Long ownerId = this.ownerId;
        int hashCode4 = (hashCode3 + (ownerId == null ? 0 : ownerId.hashCode())) * 31;
        Integer id = this.id;
        int hashCode5 = (hashCode4 + (id == null ? 0 : id.hashCode())) * 31;
        String accessKey = this.accessKey;
        return hashCode5 + (accessKey != null ? accessKey.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = MessageUtils.newBuilderFive("WebStoryAttachment(text=", this.text, ", type=", this.type, ", url=");
        builder.append(this.url);
        builder.append(", ownerId=");
        builder.append(this.ownerId);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", accessKey=");
        builder.append(this.accessKey);
        builder.append(")");
        return builder.toString();
    }
}
