/*
 * A supplier that calls storage.strategyFactory on every invoke, rather than caching the strategy
 * it returns.
 */
package com.vk.stat.storage

import com.vk.stat.strategy.ObsoleteEventsStrategy
import app.sdk.stat.storage.SqliteStatStorage

private class ObsoleteEventsStrategyProvider(private val storage: SqliteStatStorage) :
    () -> ObsoleteEventsStrategy {
    override fun invoke(): ObsoleteEventsStrategy = storage.strategyFactory.invoke()
}
