/*
 * Ignores the given list and has the geo command send its availability result.
 */
package com.vk.superapp.browser.internal.commands

import app.browser.bridge.handlers2.GeoCommand

class SendGeoAvailabilityCallback(private val command: GeoCommand) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        command.sendAvailability()
    }
}
