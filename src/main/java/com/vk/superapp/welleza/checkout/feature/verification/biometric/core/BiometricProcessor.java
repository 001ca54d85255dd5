package com.vk.superapp.welleza.checkout.feature.verification.biometric.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import i.q.v.s.c.p.i.x.biometric.BiometricDialogPresentation;

/**
 * Biometric unlock of the payment PIN: a prompt whose crypto object of type {@code C} either
 * encrypts the payment token (ENCRYPTION, after a payment by PIN) or decrypts the saved one
 * (DECRYPTION, to pay without the PIN). The result of a prompt is an {@code R}.
 */
public interface BiometricProcessor<C, R extends BiometricProcessor.ResultProvider<C>> {

    /** True when the device has biometrics enrolled that can unlock a key. */
    boolean canAuthenticate(Context context);

    /** True when a token encrypted under the biometric key is saved. */
    boolean hasSavedToken(Context context);

    /** Shows the prompt; the outcome goes to {@code callback}. */
    void authenticate(Fragment fragment, Callback<C, ?> callback, BiometricDialogPresentation dialog, AuthMode mode);

    enum AuthMode {
        ENCRYPTION,
        DECRYPTION
    }

    /** The outcome of a successful prompt. */
    interface ResultProvider<C> {
        C getCryptoObject();
    }

    /** A result that comes from the system prompt. */
    interface AuthenticationResultProvider<C> extends ResultProvider<C> {
    }

    /** The outcome of a prompt: success, an error (no biometrics among them), or the user's cancel. */
    interface Callback<C, R> {
        void onSuccess(R resultProvider);

        void onError(int errorCode, CharSequence errString);

        void onCancel();
    }

    /**
     * A callback that only cares about success: an error or a cancel leaves the screen as it is
     * (the PIN pad stays).
     */
    interface AuthenticationCallback<C, R> extends Callback<C, R> {
        default void onAuthenticationSucceeded(R resultProvider) {
        }

        @Override
        default void onSuccess(R resultProvider) {
            onAuthenticationSucceeded(resultProvider);
        }

        @Override
        default void onError(int errorCode, CharSequence errString) {
        }

        @Override
        default void onCancel() {
        }
    }
}
