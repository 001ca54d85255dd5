package com.vk.stat.storage

import com.vk.stat.strategy.ObsoleteEventsStrategy
import shared.core.stat.storage.DatabaseStorage

private class ObsoleteEventsStrategyProvider(private val storage: DatabaseStorage) :
    () -> ObsoleteEventsStrategy {
    /**
     * Calls the factory every time, so each caller may get a fresh strategy.
     */
    override fun invoke(): ObsoleteEventsStrategy = storage.strategyFactory.invoke()
}
