package com.vk.auth.internal

import app.sdk.auth.validation.ActivityValidationRouter
import app.auth.validation.ValidationRouter

/**
 * Each call wraps its argument in a new ActivityValidationRouter.
 */
val VkConnectCommonConfigBuilderExtraValidationRouterFactory: (h.o.b.d) -> ValidationRouter
    get() = { ActivityValidationRouter(it) }
