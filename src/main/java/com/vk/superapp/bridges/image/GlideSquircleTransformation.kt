/*
 * A Glide bitmap transformation that clips an image to a squircle of the given curvature and can
 * outline it with a stroke. transform takes a path sized from half the shorter side, either from a
 * shared LRU cache or built fresh, and centres it on the source. It then clips to that path, draws
 * the source, and draws the outline on a slightly shrunk copy of the path. The disk cache key,
 * equals and hashCode all depend on the same three constructor values, so different settings are
 * cached apart.
 */
package com.vk.superapp.bridges.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vk.core.squircle.SquircleKey
import com.vk.core.squircle.SquirclePaths
import app.anim.TipUtils
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects
import kotlin.math.min

internal class GlideSquircleTransformation(
    private val curvature: Double,
    private val strokeWidth: Float = 0f,
    private val strokeColor: Int = Color.TRANSPARENT
) : BitmapTransformation() {

    /**
     * Built on first use. It stays null unless the width is non-zero and the colour is not
     * transparent, and a null value makes transform skip the outline.
     */
    private val strokePaint by TipUtils.lazyNone {
        if (strokeWidth != 0f && strokeColor != Color.TRANSPARENT) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = strokeColor
                strokeWidth = this@GlideSquircleTransformation.strokeWidth
            }
        } else null
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)

        // 16 bytes exactly fit a Double (8), a Float (4) and an Int (4).
        val radiusData = ByteBuffer.allocate(16).putDouble(curvature).putFloat(strokeWidth)
            .putInt(strokeColor).array()
        messageDigest.update(radiusData)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val result = Bitmap.createBitmap(
            outWidth,
            outHeight,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )

        val path = Path()
        val matrix = Matrix()
        val canvas = Canvas(result)

        // Half the shorter side, using integer division: a 301x200 source gives 100. The centring
        // and the stroke scaling below both treat the path as 2 * size across.
        val size = min(toTransform.width, toTransform.height) / 2

        val squirclePath = SquirclePaths.fullSquirclePathLruCache.get(SquircleKey(size, curvature))
            ?: SquirclePaths.createSquirclePath(size, curvature)

        path.set(squirclePath)

        matrix.postTranslate(
            (toTransform.width / 2f) - size,
            (toTransform.height / 2f) - size
        )

        path.transform(matrix)
        canvas.clipPath(path)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        // Shrinks the path about the source centre by the stroke width, so the stroke stays inside
        // the clip. With size 100 and width 4, scale is 196 / 200 = 0.98. The matrix still holds
        // the centring translation, so the scale is applied after it.
        strokePaint?.let { paint ->
            val scale = ((2 * size) - strokeWidth) / (2 * size)
            matrix.postScale(scale, scale, toTransform.width / 2f, toTransform.height / 2f)
            path.set(squirclePath)
            path.transform(matrix)
            canvas.drawPath(path, paint)
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is GlideSquircleTransformation) return false
        return other.curvature == curvature && other.strokeWidth == strokeWidth && other.strokeColor == strokeColor
    }

    override fun hashCode(): Int {
        return Objects.hash("GlideSquircleTransformation", curvature, strokeWidth, strokeColor)
    }

    companion object {
        @Deprecated("")
        private val ID_BYTES = "GlideSquircleTransformation".toByteArray(Key.CHARSET)
    }
}
