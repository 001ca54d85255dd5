package com.vk.utils.vectordrawable.internal.element;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The root of a vector drawable as ShapeParser reads it: its name, viewport size, alpha (0-255),
 * intrinsic width and height, and the groups inside it.
 */
public final class Shape {
    public final String name;
    public final float viewportWidth;
    public final float viewportHeight;
    public int alpha;
    public final float width;
    public final float height;
    public final List<GroupElement> groups;

    public Shape(String name, float viewportWidth, float viewportHeight, int alpha, float width, float height,
                 List<GroupElement> groups) {
        this.name = name;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.alpha = alpha;
        this.width = width;
        this.height = height;
        this.groups = groups;
    }

    /** Bit 64 of mask gives groups a new empty list (the parser's call). */
    public Shape(String name, float viewportWidth, float viewportHeight, int alpha, float width, float height,
                 List<GroupElement> groups, int mask, DefaultConstructorMarker marker) {
        this(name, viewportWidth, viewportHeight, alpha, width, height, (mask & 64) != 0 ? new ArrayList<>() : groups);
    }
}
