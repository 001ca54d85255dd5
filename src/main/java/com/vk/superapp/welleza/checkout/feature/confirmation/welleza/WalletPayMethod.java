package com.vk.superapp.welleza.checkout.feature.confirmation.welleza;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the pay methods. It holds no state, so each subclass defines its own fields and
 * equality.
 */
public abstract class WalletPayMethod implements Serializable {
    public WalletPayMethod() {
    }

    // The marker only selects this constructor; subclasses pass null.
    public WalletPayMethod(DefaultConstructorMarker marker) {
    }
}
