/*
 * Bundles the data holder, router and SignUpNavigator that drive a sign-up, assembled through the
 * nested Builder. The builder restores a SignUpDataHolder from a saved-state bundle or creates a
 * fresh one, and starts from the default SignUpConfig. On build it creates the navigator from the
 * activity, holder, router and config. The flow then keeps the same holder and router instances as
 * the navigator.
 */
package app.auth.silent;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.SignUpRouter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SignUpFlow {
    public final SignUpDataHolder dataHolder;

    public final SignUpRouter router;

    public final SignUpNavigator presenter;

    public SignUpFlow(SignUpDataHolder signUpDataHolder, SignUpRouter signUpRouter, SignUpNavigator signUpNavigator, DefaultConstructorMarker marker) {
        dataHolder = signUpDataHolder;
        router = signUpRouter;
        presenter = signUpNavigator;
    }

    public static final class Builder {
        public final FragmentActivity activity;
        public SignUpDataHolder dataHolder;
        public SignUpConfig config;
        public SignUpRouter router;

        /**
         * bundle may be null, as on a first launch; a bundle without the holder key also yields a
         * new holder.
         */
        public Builder(FragmentActivity activity, Bundle bundle) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            SignUpDataHolder signUpDataHolder = null;
            if (bundle != null) {
                signUpDataHolder = (SignUpDataHolder)bundle.getParcelable("___VkAuthLib_SignUpDataHolder___");
            }
            dataHolder = signUpDataHolder == null ? new SignUpDataHolder() : signUpDataHolder;
            SignUpConfig.Companion companion = SignUpConfig.companion;
            // config and router are public and mutable; config may be replaced before build, but
            // router has no default and must be set.
            config = SignUpConfig.defaultConfig;
        }

        public final SignUpFlow build() {
            FragmentActivity activity = this.activity;
            SignUpDataHolder dataHolder = this.dataHolder;
            SignUpRouter router = this.router;
            // An unset router throws UninitializedPropertyAccessException here, and the throw null
            // after it is never reached.
            if (router == null) {
                Intrinsics.throwUninitializedPropertyAccessException("router");
                throw null;
            }
            SignUpNavigator signUpPresenter = new SignUpNavigator(activity, dataHolder, router, this.config);
            SignUpDataHolder dataHolder2 = this.dataHolder;
            SignUpRouter router2 = this.router;
            if (router2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("router");
                throw null;
            }
            // The flow holds the same holder and router instances given to the navigator, so
            // changes made through one are visible through the other.
            return new SignUpFlow(dataHolder2, router2, signUpPresenter, null);
        }
    }
}
