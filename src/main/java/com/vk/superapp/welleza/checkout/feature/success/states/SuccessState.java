/*
 * Status state for success. It always uses the check-circle drawable tinted with the accent
 * attribute and requires a non-null title and subtitle.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import com.my.mygamesapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessState extends StatusState {
    public SuccessState(String title, String subtitle) {
        super(new Icon(R.drawable.vk_icon_check_circle_outline_56, R.attr.vk_accent), title, subtitle, null);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
    }
}
