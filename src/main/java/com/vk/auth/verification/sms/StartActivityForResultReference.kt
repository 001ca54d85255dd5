/*
 * Wraps a receiver as a two-argument function that forwards an Intent and request code to
 * ActivityResultStarter.startActivityForResult.
 */
package com.vk.auth.verification.sms

import android.content.Intent
import app.sdk.auth.verification.common.ActivityResultStarter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class StartActivityForResultReference(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        ActivityResultStarter::class.java,
        "startActivityForResult",
        "startActivityForResult(Landroid/content/Intent;I)V",
        0
    ), Function2<Intent, Int, Any?> {

    /**
     * The receiver is cast on every call, so a receiver of another type fails here rather than at
     * construction.
     */
    override fun invoke(p1: Intent, p2: Int) {
        (receiver as ActivityResultStarter).startActivityForResult(p1, p2)
    }
}
