package com.vk.core.squircle

import android.graphics.Path
import android.util.LruCache
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * Squircle outlines: the superellipse |x|^n + |y|^n = size^n with the curvature as its exponent n
 * (2 is a circle, larger values come closer to a square), drawn in a 2*size square whose top left
 * corner is at 0,0. Built outlines are kept in an LRU cache.
 */
object SquirclePaths {
    private const val POINTS = 120

    val fullSquirclePathLruCache = LruCache<SquircleKey, Path>(32)

    fun createSquirclePath(size: Int, curvature: Double): Path {
        val path = Path()
        val exponent = 2.0 / curvature
        for (i in 0 until POINTS) {
            val angle = 2 * Math.PI * i / POINTS
            val c = cos(angle)
            val s = sin(angle)
            val x = size + size * sign(c) * abs(c).pow(exponent)
            val y = size + size * sign(s) * abs(s).pow(exponent)
            if (i == 0) path.moveTo(x.toFloat(), y.toFloat()) else path.lineTo(x.toFloat(), y.toFloat())
        }
        path.close()
        fullSquirclePathLruCache.put(SquircleKey(size, curvature), path)
        return path
    }
}
