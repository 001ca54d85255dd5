package com.vk.utils.vectordrawable.internal.element

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.annotation.Keep

import com.vk.utils.vectordrawable.AnimationTarget

import core.graphics.path.PathDataParser

/**
 * A clip path of a vector drawable: keeps the path parsed from its path data and
 * a transformed working copy of it.
 */
@Keep
internal class ClipPathElement(
    val name: String?,
    pathData: String?
) : AnimationTarget {

    /**
     * When createPath returns null, an empty path is used.
     */
    private val originalPath = PathDataParser.createPath(pathData) ?: Path()

    /**
     * Working copy of [originalPath]; reset and transformed by [transform].
     */
    val path: Path by lazy {
        Path(originalPath)
    }

    private val clipPaint = Paint().apply {
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Resets [path] to [originalPath] and applies [matrix] to it.
     */
    fun transform(matrix: Matrix) {
        // Resetting first keeps the transforms from piling up across calls.
        path.set(originalPath)
        path.transform(matrix)
    }

    /**
     * Null path data makes the original start empty before the source's path is copied in.
     */
    constructor(src: ClipPathElement) : this(name = src.name, pathData = null) {
        originalPath.set(src.originalPath)
        // This first access builds the lazy path from the already copied original, then replaces
        // it with the source's path.
        path.set(src.path)
        clipPaint.set(src.clipPaint)
    }
}
