/*
 * Copies a non-empty checkout title from an initialisation result into the shared checkout
 * configuration as the order description, but only when no description was set. The config and its
 * options are rebuilt as new VkExtraPaymentOptions and WelleZaCheckoutConfig objects. Every other
 * field is carried over, and the new config replaces the one on the WelleZaCheckout instance.
 */
package app.checkout.ui.actions;

import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkOrderDescription;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

import io.reactivex.rxjava3.functions.Consumer;

import app.checkout.ui.init.InitCheckout;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutConfigUpdater implements Consumer {
    public final CheckoutInteractor interactor;

    public CheckoutConfigUpdater(CheckoutInteractor checkoutInteractor) {
        this.interactor = checkoutInteractor;
    }

    @Override
    public final void accept(Object obj) {
        CheckoutInteractor checkoutInteractor = this.interactor;
        InitCheckout initCheckout = (InitCheckout) obj;
        Intrinsics.checkNotNullParameter(checkoutInteractor, "this$0");
        Intrinsics.checkNotNullExpressionValue(initCheckout, "it");
        String title = initCheckout.title;
        // An empty title leaves the configuration untouched.
        if (!(title.length() == 0)) {
            WelleZaCheckout.Companion companion = WelleZaCheckout.Companion;
            WelleZaCheckoutConfig config = companion.getInstance().config;
            VkExtraPaymentOptions vkExtraPaymentOptions = config.extraPaymentOptions;
            // Only a missing order description is replaced by the checkout title.
            if (vkExtraPaymentOptions.uiDescription instanceof VkOrderDescription.NoDescription) {
                VkOrderDescription.Description description = new VkOrderDescription.Description(title, null);
                WelleZaCheckout checkout = companion.getInstance();
                VkExtraPaymentOptions options = new VkExtraPaymentOptions(vkExtraPaymentOptions.needHold, description, vkExtraPaymentOptions.extraJsonParameters, vkExtraPaymentOptions.receiptDescription);
                // The merchant, user and verification info are taken from the config read above,
                // so only the order description differs in the new config.
                checkout.config = new WelleZaCheckoutConfig(config.merchantInfo, config.userInfo, options, config.verificationInfo);
            }
        }
    }
}
