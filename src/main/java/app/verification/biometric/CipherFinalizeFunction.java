/*
 * Rx mapping step that decrypts one byte array with a cipher captured at construction and returns
 * the plaintext bytes. Its input type matches what Base64DecodeFunction produces, and its output
 * matches what BytesToStringMapper consumes. The cipher must already be initialized for decryption
 * when apply runs, since no init call is made here.
 */
package app.verification.biometric;

import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kotlin.jvm.internal.Intrinsics;

import sdk.mobile.superapp.payments.checkout.feature.verification.biometric.BiometricCryptoHelper;
import i.q.v.s.c.p.i.x.biometric.BiometricDialogCallback;

public final class CipherFinalizeFunction implements Function<Object, Object> {
    public final BiometricVerificationPresenter owner;
    public final Cipher cipher;

    @Override
    public final Object apply(Object o) throws BadPaddingException, IllegalBlockSizeException {
        BiometricVerificationPresenter owner = this.owner;
        Cipher cipher = this.cipher;
        byte[] encrypted = (byte[]) o;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(cipher, "$cipher");
        BiometricDialogCallback keyProvider = owner.keyProvider;
        Intrinsics.checkNotNull(encrypted);
        // The key provider is only cast and checked for null; any callback that is not a
        // BiometricCryptoHelper makes the cast throw ClassCastException, and none of its methods
        // is called.
        Objects.requireNonNull((BiometricCryptoHelper) keyProvider);
        Intrinsics.checkNotNullParameter(encrypted, "encrypted");
        Intrinsics.checkNotNullParameter(cipher, "cipher");
        // doFinal throws BadPaddingException or IllegalBlockSizeException when the bytes do not
        // fit the cipher's key, IV or padding; the exception leaves apply and reaches the Rx
        // stream as an error.
        byte[] decrypted = cipher.doFinal(encrypted);
        Intrinsics.checkNotNullExpressionValue(decrypted, "cipher.doFinal(encrypted)");
        return decrypted;
    }

    public CipherFinalizeFunction(BiometricVerificationPresenter owner, Cipher cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }
}
