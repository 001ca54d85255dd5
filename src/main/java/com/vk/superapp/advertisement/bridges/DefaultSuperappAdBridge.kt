package com.vk.superapp.advertisement.bridges

import app.ads.AdSlotManager
import app.superapp.bridge.AdsProvider
import app.superapp.bridge.Labeled

internal class DefaultSuperappAdBridge : AdsProvider {
    /**
     * The slot manager is created on first access and then reused.
     */
    override val waterfall by lazy { AdSlotManager() }
    /**
     * Always reports a null label.
     */
    override val labelProvider: Labeled = EmptyAdBridge()

    private class EmptyAdBridge : Labeled {
        override val label: String? = null
    }
}
