/*
 * Maps a notification type name to its vibration pattern. Only exact success, warning and error
 * match, and any other string gives null.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.utils.VibrationUtils.VibrationPattern

internal fun vibrationPatternByNotificationType(patternStr: String): VibrationPattern? = when (patternStr) {
    "success" -> VibrationPattern.NOTIFICATION_SUCCESS
    "warning" -> VibrationPattern.NOTIFICATION_WARNING
    "error" -> VibrationPattern.NOTIFICATION_ERROR
    else -> null
}
