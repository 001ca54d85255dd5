/*
 * A pay method with an empty id and a shared INSTANCE. It sorts fifth, after Card and before
 * AddCardMethod.
 */
package com.vk.superapp.welleza.checkout.data.model;

public final class NoWelleZa extends PayMethodData {

    public static final NoWelleZa INSTANCE = new NoWelleZa();

    public NoWelleZa() {
        super(null);
    }

    @Override
    public String getMethodId() {
        return "";
    }
}
