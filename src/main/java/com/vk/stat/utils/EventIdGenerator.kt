/*
 * Holds one Random, seeded from the current time at first access.
 */
package com.vk.stat.utils

import kotlin.random.Random

internal class EventIdGenerator {
    val random by lazy { Random(System.currentTimeMillis()) }
}
