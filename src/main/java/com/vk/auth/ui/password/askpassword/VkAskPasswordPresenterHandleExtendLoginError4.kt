/*
 * Singleton callback with no arguments whose invoke does nothing.
 */
package com.vk.auth.ui.password.askpassword

import kotlin.jvm.internal.Lambda

object VkAskPasswordPresenterHandleExtendLoginError4 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
