/*
 * Action for a failed fetch: notifies the global router, then posts ReloadEvent.INSTANCE on the
 * shared PublishSubjectHolder.ANY subject so subscribers can reload the methods.
 */
package com.vk.superapp.vkpay.checkout.feature.methods

import app.rx.view.PublishSubjectHolder
import app.checkout.methods2.CheckoutMethodsPresenter
import app.checkout.animation.CheckoutRouterImpl
import com.vk.superapp.welleza.checkout.WelleZaCheckout

object FailedFetchStatus : () -> Unit {
    override fun invoke() {
        (WelleZaCheckout.Companion.getRouter() as CheckoutRouterImpl).onFailedFetchAction()

        PublishSubjectHolder.ANY.subject.onNext(CheckoutMethodsPresenter.ReloadEvent.INSTANCE)
    }
}
