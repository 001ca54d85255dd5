/*
 * Holds what the biometric verification screen needs: the interactor that BiometricAuthCallback
 * uses to create tokens, a TokenStore keyed by the configured user id, a crypto helper, a
 * prompt-backed BiometricProcessor and a CompositeDisposable for subscriptions. The constructor
 * first picks SDK defaults from a bit mask and then requires the view's context. Lifecycle calls
 * either forward to the BackPressHandler default implementations or manage the disposables.
 */
package app.verification.biometric;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.feature.verification.biometric.TokenStore;
import com.vk.superapp.welleza.checkout.feature.verification.biometric.core.BiometricProcessor;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.checkout.base.BackPressHandler;
import welleza.checkout.CheckoutUtils;
import app.checkout.ui.actions.CheckoutInteractor;
import sdk.mobile.superapp.payments.checkout.feature.verification.biometric.BiometricCryptoHelper;
import lib.sdk.superapp.pay.checkout.feature.verification.biometric.BiometricPromptProcessor;
import i.q.v.s.c.p.i.x.biometric.BiometricDialogCallback;
import app.checkout.animation.CheckoutRouter;
import app.checkout.base.BaseMvpFragment;

import java.util.Objects;

public final class BiometricVerificationPresenter implements ScreenLifecycleComponent<BiometricPrompt.CryptoObject> {
    public final BiometricProcessor<BiometricPrompt.CryptoObject, BiometricProcessor.ResultProvider<BiometricPrompt.CryptoObject>> biometricProcessor;
    public final Context context;
    /**
     * Shared with BiometricAuthCallback, which adds its token request here so that view teardown
     * cancels it.
     */
    public final CompositeDisposable disposables;
    public final Fragment fragment;
    public final BiometricDialogCallback keyProvider;
    public final CheckoutInteractor repository;
    public final CheckoutRouter router;
    public final TokenStore tokenStore;
    public final VerificationScreen view;

    /**
     * Example: defaults = 12 (4 | 8) takes the router and the config from WelleZaCheckout but
     * keeps the interactor that was passed in. Bits other than 4, 8 and 16 have no effect.
     */
    public BiometricVerificationPresenter(Fragment fragment, VerificationScreen verificationScreen, CheckoutRouter checkoutRouter, WelleZaCheckoutConfig welleZaCheckoutConfig, CheckoutInteractor checkoutInteractor, int defaults) {
        // bits 4, 8 and 16 of defaults select the SDK-provided router, config and repository
        checkoutRouter = (defaults & 4) != 0 ? WelleZaCheckout.Companion.getRouter() : checkoutRouter;
        welleZaCheckoutConfig = (defaults & 8) != 0 ? WelleZaCheckout.Companion.getConfig() : welleZaCheckoutConfig;
        // Bit 16 requires CheckoutUtils.checkoutComponent to be set, otherwise this throws
        // NullPointerException. The config is only used for the TokenStore user id and is not
        // stored.
        checkoutInteractor = (defaults & 16) != 0 ? Objects.requireNonNull(CheckoutUtils.checkoutComponent) : checkoutInteractor;
        this.fragment = fragment;
        this.view = verificationScreen;
        this.router = checkoutRouter;
        this.repository = checkoutInteractor;
        // The cast requires the screen to be a BaseMvpFragment, otherwise this throws
        // ClassCastException. A null context reaches the IllegalStateException below, so the
        // presenter must be built while the screen has a context.
        Context context = ((BaseMvpFragment) verificationScreen).getContext();
        if (context != null) {
            this.context = context;
            // The config is read only here. With bit 8 clear, a null config throws
            // NullPointerException.
            this.tokenStore = new TokenStore(context, welleZaCheckoutConfig.parameters.getUserId());
            this.keyProvider = new BiometricCryptoHelper();
            this.biometricProcessor = (BiometricProcessor) new BiometricPromptProcessor(this.context);
            this.disposables = new CompositeDisposable();
            return;
        }
        throw new IllegalStateException("Context is null");
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable, so a
        // recreated view can add new ones.
        disposables.clear();
    }

    @Override
    public boolean onBackPressed() {
        BackPressHandler.DefaultImpls.onBackPressed(this);
        // Returns false whatever the default implementation does.
        return false;
    }

    @Override
    public void onDestroy() {
        BackPressHandler.DefaultImpls.onDestroy(this);
    }

    @Override
    public void onPause() {
        BackPressHandler.DefaultImpls.onPause(this);
    }

    @Override
    public void onResume() {
        BackPressHandler.DefaultImpls.onResume(this);
    }

    @Override
    public void dispose() {
        // Unlike clear(), dispose() makes the container dispose anything added to it later
        // straight away, so the presenter cannot subscribe again.
        disposables.dispose();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onViewCreated() {
    }
}
