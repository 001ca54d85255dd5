/*
 * Rx error consumer bound to one BiometricVerificationPresenter, reading its view and router and
 * the shared checkout instance. Both labels fall back to the empty string when the view has no
 * context, so the status is still built after the fragment loses its context. The amount line
 * needs the shared transaction info to be set.
 */
package app.verification.biometric;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.success.Status;
import com.vk.superapp.welleza.checkout.feature.success.states.ButtonAction;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusActionStyle;
import com.vk.superapp.welleza.checkout.feature.success.states.SuccessState;
import com.vk.superapp.welleza.checkout.feature.verification.BiometricSuccessAction;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import welleza.checkout.CheckoutUtils;
import app.checkout.base.BaseMvpFragment;
import app.ui.checkout.format.AmountFormatter;

/**
 * Reports the throwable to WelleZaCheckout, then shows a status built the same way as
 * SuccessStateAction, with the success title and the transaction-done button.
 */
public final class ErrorSuccessConsumer implements Consumer {
    public final BiometricVerificationPresenter owner;

    @Override
    public final void accept(Object o) {
        BiometricVerificationPresenter owner = this.owner;
        // Anything but a Throwable from the stream fails this cast with ClassCastException.
        Throwable throwable = (Throwable) o;
        Objects.requireNonNull(owner);
        WelleZaCheckout.Companion companion = WelleZaCheckout.Companion;
        // Logging comes before any screen building, so the throwable is recorded even if a later
        // step throws.
        companion.logError(throwable);
        VkTransactionInfo transactionInfo = companion.getInstance().transactionInfo;
        // Subtitle is the transaction amount formatted with its currency; a null transactionInfo
        // throws NullPointerException here, before any status is shown.
        String subtitle = AmountFormatter.format(transactionInfo.amount, transactionInfo.currency);
        Context context = ((BaseMvpFragment) owner.view).getContext();
        String buttonTitle = "";
        String title;
        // Both the context and the looked-up string are null-checked, so title ends up empty
        // rather than null in either case.
        if (context == null || (title = context.getString(R.string.vk_pay_checkout_success_title)) == null) {
            title = "";
        }
        StatusActionStyle style = StatusActionStyle.PRIMARY;
        Context context1 = ((BaseMvpFragment) owner.view).getContext();
        // The context is read again for the button label; without it buttonTitle keeps its empty
        // default.
        if (context1 != null) {
            String buttonText = context1.getString(R.string.vk_pay_checkout_transaction_done);
            if (buttonText != null) {
                buttonTitle = buttonText;
            }
        }
        BiometricSuccessAction action = BiometricSuccessAction.INSTANCE;
        ButtonAction buttonAction = new ButtonAction(style, buttonTitle, action);
        SuccessState state = new SuccessState(subtitle, title);
        // Built and routed exactly as in SuccessStateAction, including the trailing arguments, so
        // both paths show the same screen.
        CheckoutUtils.showStatus(owner.router, new Status(state, buttonAction), null, 2, null);
    }

    public ErrorSuccessConsumer(BiometricVerificationPresenter owner) {
        this.owner = owner;
    }
}
