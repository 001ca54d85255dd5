/*
 * Builds and returns a new Preconditions2 on each call, so it acts as a zero-argument factory.
 */
package com.vk.core.ui.adapter

import util.collection.Preconditions2

object MultiSelectMapInitializer : () -> Preconditions2<Any?, Any?> {
    override fun invoke(): Preconditions2<Any?, Any?> {
        return Preconditions2()
    }
}
