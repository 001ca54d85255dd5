/*
 * Bundles a zone's action type string, its StickerAction and its polygon of WebClickablePoint
 * corners, and moves them through the app's Serializer stream. The creator reads actionType,
 * action and the point list in the order serializeTo writes them, relying on left-to-right
 * argument evaluation.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;
import com.vk.superapp.api.dto.story.actions.StickerAction;

import java.util.List;

/** A clickable area of a renderable sticker: the action it runs and the polygon it covers (may be null). */
public final class WebClickableZone extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebClickableZone> CREATOR = new Serializer.Creator<WebClickableZone>() {
        @Override
        public WebClickableZone createFromSerializer(Serializer s) {
            // The action is read with StickerAction's class loader and the points with
            // WebClickablePoint's, so the stream can rebuild each element type.
            return new WebClickableZone(s.readString(), s.readStreamParcelable(StickerAction.class.getClassLoader()),
                    s.readArrayList(WebClickablePoint.class.getClassLoader()));
        }

        @Override
        public WebClickableZone[] newArray(int size) {
            return new WebClickableZone[size];
        }
    };

    public final String actionType;
    public final StickerAction action;
    public final List<WebClickablePoint> clickableArea;

    public WebClickableZone(String actionType, StickerAction action, List<WebClickablePoint> clickableArea) {
        this.actionType = actionType;
        this.action = action;
        this.clickableArea = clickableArea;
    }

    @Override
    public void serializeTo(Serializer s) {
        s.writeString(actionType);
        s.writeStreamParcelable(action);
        s.writeList(clickableArea);
    }
}
