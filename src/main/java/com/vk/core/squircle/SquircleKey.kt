package com.vk.core.squircle

/**
 * Cache key of one squircle outline: its half side in pixels and its curvature.
 */
data class SquircleKey(val size: Int, val curvature: Double)
