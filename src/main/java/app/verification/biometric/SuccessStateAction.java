/*
 * Rx completion action that shows the payment success status through the presenter's router. It
 * builds the subtitle from the shared transaction's amount and currency, a success title, and a
 * primary button labelled with the transaction-done text whose click runs BiometricSuccessAction.
 * TokenEncryptConsumer runs it on the main thread once the encrypted token has been saved.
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

import io.reactivex.rxjava3.functions.Action;

import java.util.Objects;

import welleza.checkout.CheckoutUtils;
import app.checkout.base.BaseMvpFragment;
import app.ui.checkout.format.AmountFormatter;

public final class SuccessStateAction implements Action {
    public final BiometricVerificationPresenter owner;

    @Override
    public final void run() {
        BiometricVerificationPresenter owner = this.owner;
        Objects.requireNonNull(owner);
        // Reads the transaction from the shared checkout instance, so that instance and its
        // transactionInfo must be set, or this throws NullPointerException.
        VkTransactionInfo transactionInfo = WelleZaCheckout.Companion.getInstance().transactionInfo;
        String subtitle = AmountFormatter.format(transactionInfo.amount, transactionInfo.currency);
        Context context = ((BaseMvpFragment) owner.view).getContext();
        String buttonTitle = "";
        String title;
        // Title falls back to the empty string when the view has no context or the resource lookup
        // returns null.
        if (context == null || (title = context.getString(R.string.vk_pay_checkout_success_title)) == null) {
            title = "";
        }
        StatusActionStyle style = StatusActionStyle.PRIMARY;
        // The context is read a second time for the button label; with no context the button keeps
        // the empty label set above.
        Context context1 = ((BaseMvpFragment) owner.view).getContext();
        if (context1 != null) {
            String buttonText = context1.getString(R.string.vk_pay_checkout_transaction_done);
            if (buttonText != null) {
                buttonTitle = buttonText;
            }
        }
        BiometricSuccessAction action = BiometricSuccessAction.INSTANCE;
        ButtonAction buttonAction = new ButtonAction(style, buttonTitle, action);
        SuccessState state = new SuccessState(subtitle, title);
        // The status pairs the success state with its button; how it is displayed is left to the
        // router.
        CheckoutUtils.showStatus(owner.router, new Status(state, buttonAction), null, 2, null);
    }

    public SuccessStateAction(BiometricVerificationPresenter owner) {
        this.owner = owner;
    }
}
