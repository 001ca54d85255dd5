package sdk.mobile.superapp.payments.checkout.feature.verification.biometric;

import i.q.v.s.c.p.i.x.biometric.BiometricDialogCallback;

/**
 * The key provider of the biometric screens: the cipher work itself runs on the prompt's unlocked
 * cipher (TokenEncryptConsumer, CipherFinalizeFunction).
 */
public final class BiometricCryptoHelper implements BiometricDialogCallback {
}
