/*
 * Card networks, each paired with two drawable resources: a colour icon and a dark-theme icon.
 * getIconRes picks between them on every call by asking ServiceLocator's theme key whether the
 * dark theme is on, so the same constant can return a different icon after a theme switch. UNKNOWN
 * uses the generic card outline for both themes, and Card falls back to it when its issuer is
 * defaulted.
 */
package com.vk.superapp.welleza.checkout.data.model;

import com.my.mygamesapp.R;

import app.superapp.bridge.ServiceLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CreditCard {
    MASTERCARD(R.drawable.vk_icon_logo_mastercard_color_28, R.drawable.vk_icon_logo_mastercard_dark_28),
    VISA(R.drawable.vk_icon_logo_visa_color_28, R.drawable.vk_icon_logo_visa_dark_28),
    MIR(R.drawable.vk_pay_checkout_icon_logo_mir_color_28, R.drawable.vk_pay_checkout_icon_logo_mir_dark_28),
    JCB(R.drawable.vk_pay_checkout_ic_jcb_color, R.drawable.vk_pay_checkout_ic_jcb_dark),
    AMERICAN_EXPRESS(R.drawable.vk_icon_logo_american_express_color_28, R.drawable.vk_icon_logo_american_express_dark_28),
    DINERS(R.drawable.vk_icon_logo_diners_club_color_28, R.drawable.vk_icon_logo_diners_club_dark_28),
    UNION(R.drawable.vk_icon_logo_unionpay_color_28, R.drawable.vk_icon_logo_unionpay_dark_28),
    DISCOVER(R.drawable.vk_pay_checkout_ic_discover_color, R.drawable.vk_icon_logo_discover_dark_28),
    UNKNOWN(R.drawable.vk_icon_payment_card_outline_28, R.drawable.vk_icon_payment_card_outline_28);


    public static final Companion COMPANION = new Companion(null);
    private final int colorIconRes;
    private final int darkIconRes;

    CreditCard(int colorIconRes, int darkIconRes) {
        this.colorIconRes = colorIconRes;
        this.darkIconRes = darkIconRes;
    }

    public final int getIconRes() {
        return ServiceLocator.getThemeKey().isDarkTheme() ? this.darkIconRes : this.colorIconRes;
    }

    /**
     * Has no members. The constructor ignores its marker argument, and callers pass null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
