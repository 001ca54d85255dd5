package com.vk.superapp.welleza.checkout.feature.onboarding

import app.checkout.base.BackPressHandler

/** What the onboarding screen asks of its presenter ([CheckoutOnboardingPresenter]). */
interface CheckoutPresenter : BackPressHandler {
    fun onCreate()
    fun initOnboardingView()
    fun updateProceedButton(enabled: Boolean)
    fun onNextStep(viewPagerCurrentItem: Int)
    fun onCheckedStateChanged(isChecked: Boolean)
    fun onDetach()
}

/** The onboarding screen as its presenter sees it ([CheckoutOnboardingFragment]). */
interface CheckoutOnboardingView
