/*
 * Pairs a required non-null phone string with an optional screen funnel tracker, which may be null
 * and is null-checked by ActionDialogListener before use.
 */
package app.auth.unavailable2;

import app.auth.ui.ScreenFunnelTracker;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneArgs {
    public final ScreenFunnelTracker listener;
    public final String phone;

    public PhoneArgs(String phone, ScreenFunnelTracker screenFunnelTracker) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phone = phone;
        this.listener = screenFunnelTracker;
    }
}
