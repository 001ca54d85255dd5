/*
 * Status state built from an icon, title and subtitle that the caller chooses.
 */
package com.vk.superapp.welleza.checkout.feature.success.states;

import kotlin.jvm.internal.Intrinsics;

public final class CustomState extends StatusState {
    public CustomState(Icon icon, String title, String subtitle) {
        super(icon, title, subtitle, null);
        // These null checks run after the base constructor has stored the values, but a null
        // argument still stops construction with an exception.
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
    }
}
