package com.vk.superapp.welleza.checkout.feature.threedspayment

/** The 3-D Secure screen that [Checkout3dsPaymentPresenter] drives (ThreeDsPageFragment). */
interface ThreeDsPaymentView
