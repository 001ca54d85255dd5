package com.vk.auth.internal

import app.auth.silent.ExtraValidationRouter
import app.auth.validation.ValidationRouter
import androidx.fragment.app.FragmentActivity

/**
 * Each call wraps its argument in a new ExtraValidationRouter (the auth library's validation router factory).
 */
val VkConnectCommonConfigBuilderExtraValidationRouterFactory: (FragmentActivity) -> ValidationRouter
    get() = { ExtraValidationRouter(it) }
