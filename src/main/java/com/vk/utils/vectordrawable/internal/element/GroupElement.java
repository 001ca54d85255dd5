package com.vk.utils.vectordrawable.internal.element;

import android.graphics.Matrix;

import com.vk.utils.vectordrawable.AnimationTarget;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A group of a vector drawable: its name, transform (pivot, rotation, scale, translation) and the
 * groups and clip paths inside it. matrix() gives the group's transform.
 */
public final class GroupElement implements AnimationTarget {
    public final String name;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    public final List<GroupElement> groups;
    public final List<ClipPathElement> clipPaths;

    public GroupElement(String name, float pivotX, float pivotY, float rotation, float scaleX, float scaleY,
                        float translateX, float translateY, List<GroupElement> groups, List<ClipPathElement> clipPaths) {
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
        this.groups = groups;
        this.clipPaths = clipPaths;
    }

    /** Bit 256 of mask gives groups, bit 512 clipPaths, a new empty list (the parser's call). */
    public GroupElement(String name, float pivotX, float pivotY, float rotation, float scaleX, float scaleY,
                        float translateX, float translateY, List<GroupElement> groups, List<ClipPathElement> clipPaths,
                        int mask, DefaultConstructorMarker marker) {
        this(name, pivotX, pivotY, rotation, scaleX, scaleY, translateX, translateY,
                (mask & 256) != 0 ? new ArrayList<>() : groups, (mask & 512) != 0 ? new ArrayList<>() : clipPaths);
    }

    /** Translate, rotate and scale about the pivot, in the order vector drawables apply them. */
    public Matrix matrix() {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-pivotX, -pivotY);
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(rotation, 0f, 0f);
        matrix.postTranslate(translateX + pivotX, translateY + pivotY);
        return matrix;
    }
}
