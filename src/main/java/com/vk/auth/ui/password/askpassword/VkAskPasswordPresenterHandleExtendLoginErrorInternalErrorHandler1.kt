/*
 * Lets a function that takes an Observable of AuthResult subscribe that stream on a
 * PasswordPresenter. Any code expecting a plain one-argument callback can then start the
 * presenter's auth subscription.
 */
package com.vk.auth.ui.password.askpassword

import app.auth.password.PasswordPresenter
import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Lambda

// Bound reference to PasswordPresenter.subscribeToAuth on the given receiver.
class VkAskPasswordPresenterHandleExtendLoginErrorInternalErrorHandler1(
    private val receiver: Any
) : Lambda<Unit>(1), (Observable<AuthResult>) -> Unit {
    /**
     * The receiver is stored as Any and cast on every call, so a receiver that is not a
     * PasswordPresenter throws ClassCastException here.
     */
    override fun invoke(p1: Observable<AuthResult>) = (receiver as PasswordPresenter).subscribeToAuth(p1)
}
