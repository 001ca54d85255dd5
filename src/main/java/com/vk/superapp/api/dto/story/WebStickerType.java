package com.vk.superapp.api.dto.story;

/**
 * The sticker actions a story box may carry, by their JSON action_type, and whether a renderable
 * sticker's clickable zone may run them. The time action (WebActionTime) is the one the project holds.
 */
public enum WebStickerType {
    TIME("time", true);

    private final String typeName;
    private final boolean clickableZoneSupported;

    WebStickerType(String typeName, boolean clickableZoneSupported) {
        this.typeName = typeName;
        this.clickableZoneSupported = clickableZoneSupported;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isClickableZoneSupported() {
        return clickableZoneSupported;
    }
}
