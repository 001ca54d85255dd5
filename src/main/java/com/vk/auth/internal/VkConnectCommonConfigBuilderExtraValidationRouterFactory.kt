package com.vk.auth.internal

import app.sdk.auth.validation.ActivityValidationRouter
import app.auth.validation.ValidationRouter
import androidx.fragment.app.FragmentActivity

/**
 * Each call wraps its argument in a new ActivityValidationRouter.
 */
val VkConnectCommonConfigBuilderExtraValidationRouterFactory: (FragmentActivity) -> ValidationRouter
    get() = { ActivityValidationRouter(it) }
