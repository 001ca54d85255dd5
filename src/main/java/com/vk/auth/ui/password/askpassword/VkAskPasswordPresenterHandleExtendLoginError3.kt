/*
 * Singleton callback that takes an AuthResult and ignores it.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.auth.api.models.AuthResult
import kotlin.jvm.internal.Lambda

object VkAskPasswordPresenterHandleExtendLoginError3 : Lambda<Unit>(1), (AuthResult) -> Unit {
    override fun invoke(p1: AuthResult) {}
}
