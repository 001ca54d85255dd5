package com.vk.auth.ui.password.askpassword

import app.auth.password.PasswordPresenter
import com.vk.auth.api.models.AuthResult
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PasswordPresenter.runAuth on the given receiver.
class VkAskPasswordPresenterHandleExtendLoginErrorInternalErrorHandler1(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PasswordPresenter::class.java,
    "runAuth",
    "runAuth(Lio/reactivex/rxjava3/core/Observable;)V",
    0
), (Observable<AuthResult>) -> Unit {
    /**
     * The receiver must be a PasswordPresenter, or this cast throws ClassCastException each time
     * it is invoked.
     */
    override fun invoke(p1: Observable<AuthResult>) = (receiver as PasswordPresenter).runAuth(p1)
}
