/*
 * Provides a shared lambda that always returns false; constructor is private.
 */
package com.vk.auth.main

internal class VkClientLibverifyInfo private constructor() {

    companion object {
        internal val disabled = { false }
    }
}
