/*
 * Abstract base for story stickers; its constructor only insists that the transform is non-null.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;

import kotlin.jvm.internal.Intrinsics;

public abstract class WebSticker extends Serializer.StreamParcelableAdapter {
    public WebSticker(WebTransform webTransform, boolean canDelete) {
        Intrinsics.checkNotNullParameter(webTransform, "transform");
    }
}
