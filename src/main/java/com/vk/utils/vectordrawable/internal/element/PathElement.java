/*
 * Holds one vector path's drawing values. Name, path data, fill type, cap and join are fixed when
 * it is built; the alphas, colours, miter limit, stroke width and trim values stay writable public
 * fields.
 */
package com.vk.utils.vectordrawable.internal.element;

import android.graphics.Paint;
import android.graphics.Path;

import com.vk.utils.vectordrawable.AnimationTarget;

/**
 * A path of a vector drawable as PathParser reads it: its name and path data, fill (alpha 0-255,
 * colour, fill type), stroke (alpha, colour, cap, join, miter limit, width) and trim values.
 */
public final class PathElement implements AnimationTarget {
    public final String name;
    public int fillAlpha;
    public int fillColor;
    public final Path.FillType fillType;
    /**
     * PathDataParser.createPath turns this string into a Path, and null data gives a null path.
     */
    public final String pathData;
    public int strokeAlpha;
    public int strokeColor;
    public final Paint.Cap strokeLineCap;
    public final Paint.Join strokeLineJoin;
    public float strokeMiterLimit;
    public float strokeWidth;
    public float trimPathEnd;
    public float trimPathOffset;
    public float trimPathStart;

    /**
     * Each argument is stored as passed, with no range checks, so an alpha outside 0-255 or a
     * negative width is kept unchanged.
     */
    public PathElement(String name, int fillAlpha, int fillColor, Path.FillType fillType, String pathData, int strokeAlpha,
                       int strokeColor, Paint.Cap strokeLineCap, Paint.Join strokeLineJoin, float strokeMiterLimit,
                       float strokeWidth, float trimPathEnd, float trimPathOffset, float trimPathStart) {
        this.name = name;
        this.fillAlpha = fillAlpha;
        this.fillColor = fillColor;
        this.fillType = fillType;
        this.pathData = pathData;
        this.strokeAlpha = strokeAlpha;
        this.strokeColor = strokeColor;
        this.strokeLineCap = strokeLineCap;
        this.strokeLineJoin = strokeLineJoin;
        this.strokeMiterLimit = strokeMiterLimit;
        this.strokeWidth = strokeWidth;
        this.trimPathEnd = trimPathEnd;
        this.trimPathOffset = trimPathOffset;
        this.trimPathStart = trimPathStart;
    }
}
