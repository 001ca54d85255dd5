/*
 * Provides ads through an AdSlotManager that is created once and returned by every getAdManager
 * call, and through a label provider whose label is always null.
 */
package com.vk.superapp.advertisement.bridges

import app.ads.AdSlotManager
import app.superapp.bridge.AdManager
import app.superapp.bridge.AdsProvider
import app.superapp.bridge.Labeled

internal class DefaultSuperappAdBridge : AdsProvider {
    val waterfall by lazy { AdSlotManager() }

    override fun getAdManager(): AdManager = waterfall
    override fun getLabelProvider(): Labeled = EmptyAdBridge()

    private class EmptyAdBridge : Labeled {
        override fun getLabel(): String? = null
    }
}
