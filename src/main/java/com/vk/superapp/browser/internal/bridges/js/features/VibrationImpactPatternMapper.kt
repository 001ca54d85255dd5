/*
 * Maps a haptic impact style name to its vibration pattern. Matching is exact and case-sensitive,
 * so any other string, such as "Light", gives null.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.utils.VibrationUtils.VibrationPattern

internal fun vibrationPatternByHapticStyle(patternStr: String): VibrationPattern? = when (patternStr) {
    "light" -> VibrationPattern.IMPACT_LIGHT
    "medium" -> VibrationPattern.IMPACT_MEDIUM
    "heavy" -> VibrationPattern.IMPACT_HEAVY
    else -> null
}
