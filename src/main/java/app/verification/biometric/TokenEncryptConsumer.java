/*
 * Rx consumer that takes a freshly created token, encrypts it with the cipher from a biometric
 * prompt's CryptoObject, and stores the result. The ciphertext and the cipher's IV are each Base64
 * encoded and handed to the presenter's TokenStore on the io scheduler. Once saving completes,
 * SuccessStateAction shows the success status on the main thread, while a save failure is only
 * logged. When the CryptoObject holds no cipher, nothing is encrypted, saved or shown.
 */
package app.verification.biometric;

import android.util.Base64;

import androidx.biometric.BiometricPrompt;

import com.vk.log.L;
import com.vk.superapp.welleza.checkout.feature.verification.biometric.TokenStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import io.reactivex.rxjava3.core.Completable;

import vk.pay.api.result.TokenCreateResult;
import io.reactivex.rxjava3.functions.Action;
import sdk.mobile.superapp.payments.checkout.feature.verification.biometric.BiometricCryptoHelper;
import i.q.v.s.c.p.i.x.biometric.BiometricDialogCallback;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

public final class TokenEncryptConsumer implements Consumer {
    public final BiometricVerificationPresenter owner;
    public final BiometricPrompt.CryptoObject cryptoObject;

    @Override
    public final void accept(Object o) throws BadPaddingException, IllegalBlockSizeException {
        BiometricVerificationPresenter owner = this.owner;
        BiometricPrompt.CryptoObject cryptoObject = this.cryptoObject;
        TokenCreateResult result = (TokenCreateResult) o;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(cryptoObject, "$cryptoObject");
        Intrinsics.checkNotNullExpressionValue(result, "it");
        // No init call happens here, so the cipher must already be initialized for encryption;
        // getCipher returns null when the CryptoObject wraps a Signature or Mac instead.
        Cipher cipher = cryptoObject.getCipher();
        if (cipher != null) {
            BiometricDialogCallback keyProvider = owner.keyProvider;
            String token = result.token;
            // The key provider is only cast and null-checked; any type other than
            // BiometricCryptoHelper throws ClassCastException here.
            Objects.requireNonNull((BiometricCryptoHelper) keyProvider);
            Intrinsics.checkNotNullParameter(token, "data");
            Intrinsics.checkNotNullParameter(cipher, "cipher");
            // UTF-8 here must match the charset BytesToStringMapper uses, or a decrypted token
            // would not read back as the same text.
            byte[] bytes = token.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            // Exceptions from doFinal leave accept before anything is saved, so the stream reports
            // the error and the store stays unchanged.
            byte[] encrypted = cipher.doFinal(bytes);
            Intrinsics.checkNotNullExpressionValue(encrypted, "cipher.doFinal(data.toByteArray())");
            String encryptedToken = Base64.encodeToString(encrypted, 2);
            // The IV is read after encryption and stored beside the ciphertext because decryption
            // needs the same IV; both strings use flag 2, matching Base64DecodeFunction.
            String iv = Base64.encodeToString(cipher.getIV(), 2);
            TokenStore tokenStore = owner.tokenStore;
            Intrinsics.checkNotNullExpressionValue(encryptedToken, "encryptedToken");
            Intrinsics.checkNotNullExpressionValue(iv, "initializationVector");
            Objects.requireNonNull(tokenStore);
            Intrinsics.checkNotNullParameter(encryptedToken, "encryptedData");
            Intrinsics.checkNotNullParameter(iv, "iv");
            // Wrapping the save in an Action defers it until the Completable is subscribed, which
            // lets it run off the calling thread.
            Action saveAction = () -> tokenStore.saveEncryptedData(encryptedToken, iv);
            // The save action runs on the shared io scheduler, so its worker threads are reused
            // across calls.
            Completable saveCompletable = new CompletableFromAction(saveAction).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(saveCompletable, "fromAction(saveEncrypted\u2026ubscribeOn(IoScheduler())");
            // Observing on the main thread is needed because SuccessStateAction reads the view's
            // context and routes a screen; a save error goes only to the logger, and the user sees
            // no status.
            saveCompletable.observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessStateAction(owner), L::logException);
        }
    }

    public TokenEncryptConsumer(BiometricVerificationPresenter owner, BiometricPrompt.CryptoObject cryptoObject) {
        this.owner = owner;
        this.cryptoObject = cryptoObject;
    }
}
