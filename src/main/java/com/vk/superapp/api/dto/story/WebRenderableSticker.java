/*
 * Describes a sticker drawn from content given by url or blob, with its placement, clickable
 * zones, original pixel size and delete flag; transform and canDelete are also passed up to
 * WebSticker. The creator rebuilds it by reading the eight values in the exact order serializeTo
 * writes them, so any added field must go in the same place in both.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import java.util.List;

/** A sticker drawn from an image or gif (by url or blob), with optional clickable zones and original size. */
public final class WebRenderableSticker extends WebSticker {
    public static final Serializer.Creator<WebRenderableSticker> CREATOR = new Serializer.Creator<WebRenderableSticker>() {
        @Override
        public WebRenderableSticker createFromSerializer(Serializer s) {
            return new WebRenderableSticker(s.readString(), s.readString(), s.readString(),
                    s.readStreamParcelable(WebTransform.class.getClassLoader()),
                    s.readArrayList(WebClickableZone.class.getClassLoader()), s.readNullableInt(), s.readNullableInt(),
                    s.readBoolean());
        }

        @Override
        public WebRenderableSticker[] newArray(int size) {
            return new WebRenderableSticker[size];
        }
    };

    public final String contentType;
    public final String url;
    public final String blob;
    public final WebTransform transform;
    public final List<WebClickableZone> clickableZones;
    public final Integer originalWidth;
    public final Integer originalHeight;
    public final boolean canDelete;

    public WebRenderableSticker(String contentType, String url, String blob, WebTransform transform,
            List<WebClickableZone> clickableZones, Integer originalWidth, Integer originalHeight, boolean canDelete) {
        super(transform, canDelete);
        this.contentType = contentType;
        this.url = url;
        this.blob = blob;
        this.transform = transform;
        this.clickableZones = clickableZones;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.canDelete = canDelete;
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeString(contentType);
        s.writeString(url);
        s.writeString(blob);
        s.writeStreamParcelable(transform);
        s.writeList(clickableZones);
        s.writeNullableInt(originalWidth);
        s.writeNullableInt(originalHeight);
        // The delete flag is the last value, one byte of 1 or 0, matching the creator's final
        // readBoolean.
        s.writeByte(canDelete ? (byte) 1 : 0);
    }
}
