package com.vk.superapp.api.dto.story.actions;

import com.vk.core.serialize.Serializer;

/**
 * Base type for the action a story sticker (or one of its clickable zones) carries; each action
 * writes itself with the app's Serializer.
 */
public abstract class StickerAction extends Serializer.StreamParcelableAdapter {
}
