/*
 * Handles the result of a biometric prompt for a BiometricVerificationPresenter. On success it
 * asks the presenter's repository to create a token for the stored PIN and delivers the result on
 * the main thread to consumers that receive the presenter and the prompt's crypto object. On error
 * it runs the supplied failure callback, and cancelling does nothing. The subscription is added to
 * the presenter's disposables, so clearing them stops a pending request.
 */
package app.verification.biometric;

import androidx.biometric.BiometricPrompt;

import com.vk.superapp.welleza.checkout.feature.verification.biometric.core.BiometricProcessor;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.checkout.ui.actions.CheckoutInteractor;
import lib.sdk.superapp.pay.checkout.feature.verification.biometric.BiometricPromptProcessor;

import java.util.Objects;

public final class BiometricAuthCallback implements BiometricProcessor.Callback<BiometricPrompt.CryptoObject, BiometricProcessor.ResultProvider<BiometricPrompt.CryptoObject>> {
    public final BiometricVerificationPresenter presenter;
    public final String pin;
    public final Function0<Unit> onFailure;

    public BiometricAuthCallback(BiometricVerificationPresenter biometricVerificationPresenter, String pin, Function0<Unit> onFailure) {
        this.presenter = biometricVerificationPresenter;
        this.pin = pin;
        this.onFailure = onFailure;
    }

    @Override
    public void onSuccess(BiometricProcessor.ResultProvider<BiometricPrompt.CryptoObject> resultProvider) {
        BiometricVerificationPresenter presenter = this.presenter;
        // The cast requires the provider to be a BiometricPromptProcessor.Result, otherwise this
        // throws ClassCastException. A prompt result without a crypto object throws
        // NullPointerException on the next line, before any request starts.
        BiometricPrompt.CryptoObject cryptoObject = ((BiometricPromptProcessor.Result) resultProvider).result.getCryptoObject();
        Objects.requireNonNull(cryptoObject);
        String pin = this.pin;
        CheckoutInteractor repository = presenter.repository;
        // doOnTerminate runs after either success or error, so the hide action runs whichever
        // consumer is called.
        Disposable disposable = repository.execute(repository.api.createToken(pin))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new VerificationHideConsumer(presenter))
                .doOnTerminate(new FragmentHideAction(presenter))
                .subscribe(new TokenEncryptConsumer(presenter, cryptoObject), new ErrorSuccessConsumer(presenter));
        this.presenter.disposables.add(disposable);
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {
        this.onFailure.invoke();
    }

    @Override
    public void onCancel() {
    }
}
