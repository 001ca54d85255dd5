/*
 * Three keys, named for an icon, a title and a subtitle.
 */
package com.vk.superapp.welleza.checkout.feature.onboarding;

public enum CheckoutOnboardingPagerFragment$Companion$Keys {
    ICON,
    TITLE,
    SUBTITLE;

    CheckoutOnboardingPagerFragment$Companion$Keys() {
    }
}
