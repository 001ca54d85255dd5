/*
 * A pay method with no data, for paying from the wallet, shared through INSTANCE.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.welleza;

public final class JustWallet extends WalletPayMethod {
    public static final JustWallet INSTANCE = new JustWallet();

    public JustWallet() {
        super(null);
    }
}
