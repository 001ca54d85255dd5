/*
 * Acts on one transaction status result during payment verification. A PROCESSING status makes no
 * view call. Any other status hides the loader and progress first. Then DONE completes the
 * payment, ENROLLED passes 3DS post data built from the response to Handle3DSResultHandler, and
 * FAILED resets the input and shows the generic error.
 */
package app.verification.biometric;

import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PaymentData3DS;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PostData3DS;
import com.vk.superapp.welleza.checkout.feature.threedspayment.models.PostParams3DS;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;
import com.vk.superapp.welleza.checkout.feature.verification.Handle3DSResultHandler;
import io.reactivex.rxjava3.functions.Consumer;
import vk.pay.api.model.VkData3DS;
import vk.pay.api.result.TransactionStatusResult;

public final class TransactionStatusHandler implements Consumer {
    public final PayVerificationPresenter presenter;
    /**
     * The base payment data. Its first two fields are carried into the 3DS data built for
     * ENROLLED.
     */
    public final PaymentData3DS paymentData3DS;

    public TransactionStatusHandler(PayVerificationPresenter payVerificationPresenter, PaymentData3DS paymentData3DS) {
        this.presenter = payVerificationPresenter;
        this.paymentData3DS = paymentData3DS;
    }

    @Override
    public final void accept(Object obj) {
        PayVerificationPresenter presenter = this.presenter;
        PaymentData3DS paymentData3DS = this.paymentData3DS;
        TransactionStatusResult response = (TransactionStatusResult) obj;
        // A null status passes this check and then throws NullPointerException at the switch,
        // after the indicators are hidden.
        if (response.transactionStatus != TransactionStatusResponse.VkCheckoutTransactionStatus.PROCESSING) {
            ((PayVerificationFragment) presenter.view).hideLoader();
            ((PaymentVerificationView) presenter.view).hideProgress();
            TransactionStatusResponse.VkCheckoutTransactionStatus status = response.transactionStatus;
            // Any other status falls to default and changes nothing beyond hiding the indicators.
            switch (status) {
                case DONE:
                    presenter.handleSuccessPay();
                    break;
                case ENROLLED: {
                    // The handler gets the presenter so the 3DS step can report back through it.
                    Handle3DSResultHandler resolveAction = new Handle3DSResultHandler(presenter);
                    String url = response.acsUrl;
                    VkData3DS data3DS = response.data3ds;
                    // An ENROLLED response without 3DS data fails here, after the loader and
                    // progress are already hidden.
                    if (data3DS == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // The ACS URL from the response, together with these params, forms the post
                    // data for the 3DS step.
                    PostParams3DS params = new PostParams3DS(data3DS.md, data3DS.paReq, data3DS.termUrl);
                    // mask 3 keeps the first two fields and replaces only the 3DS post data
                    resolveAction.invoke(PaymentData3DS.copy(paymentData3DS, null, null, new PostData3DS(url, params), 3));
                    break;
                }
                case FAILED:
                    // FAILED resets the input before showing the error, so the user can enter it
                    // again.
                    presenter.resetInput();
                    presenter.showSomethingWentWrong();
                    break;
                default:
                    break;
            }
        }
    }
}
