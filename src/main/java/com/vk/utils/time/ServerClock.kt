/*
 * Returns the current time in milliseconds as the system clock minus a fixed offset.
 */
package com.vk.utils.time

object ServerClock {
    var isConnected: () -> Boolean = { false }
    private const val OFFSET = 0L

    init {
        val now = System.currentTimeMillis()
    }

    fun now(): Long {
        val now = System.currentTimeMillis()
        return now - OFFSET
    }
}
