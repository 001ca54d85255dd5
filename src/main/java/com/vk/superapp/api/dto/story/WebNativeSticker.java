/*
 * Describes a sticker given by an action type and a StickerAction, plus its WebTransform placement
 * and whether the user may delete it; the transform and the flag are also passed up to WebSticker.
 * It travels through the Serializer stream in the order actionType, action, transform, canDelete.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;
import com.vk.superapp.api.dto.story.actions.StickerAction;

/** A sticker that the story editor draws itself from its action (action_type and the action's data). */
public final class WebNativeSticker extends WebSticker {
    public static final Serializer.Creator<WebNativeSticker> CREATOR = new Serializer.Creator<WebNativeSticker>() {
        @Override
        public WebNativeSticker createFromSerializer(Serializer s) {
            return new WebNativeSticker(s.readString(), s.readStreamParcelable(StickerAction.class.getClassLoader()),
                    s.readStreamParcelable(WebTransform.class.getClassLoader()), s.readBoolean());
        }

        @Override
        public WebNativeSticker[] newArray(int size) {
            return new WebNativeSticker[size];
        }
    };

    public final String actionType;
    public final StickerAction action;
    public final WebTransform transform;
    public final boolean canDelete;

    public WebNativeSticker(String actionType, StickerAction action, WebTransform transform, boolean canDelete) {
        super(transform, canDelete);
        this.actionType = actionType;
        this.action = action;
        this.transform = transform;
        this.canDelete = canDelete;
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeString(actionType);
        s.writeStreamParcelable(action);
        s.writeStreamParcelable(transform);
        // canDelete goes out as a single byte, 1 or 0, and is the last value, so the creator's
        // final readBoolean takes it back; writing it another way would misalign that read.
        s.writeByte(canDelete ? (byte) 1 : 0);
    }
}
