/*
 * Carries the result of checkout initialisation: the response status, a title and the list of pay
 * methods, all non-null. As a CheckoutResult it passes through logErrors like the other requests.
 * Its value equality covers all three fields.
 */
package app.checkout.ui.init;

import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

import vk.pay.api.result.CheckoutResult;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InitCheckout extends CheckoutResult {
    public final List<PayMethodData> paymentMethods;
    public final VkCheckoutResponse.VkCheckoutResponseStatus status;
    public final String title;

    /**
     * The status goes to the superclass and is also kept here, and getStatus returns this field.
     */
    public InitCheckout(VkCheckoutResponse.VkCheckoutResponseStatus status, String title, List<? extends PayMethodData> paymentMethods) {
        super(status);
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
        this.status = status;
        this.title = title;
        // The list is stored as given, so later changes to the caller's list show through here.
        this.paymentMethods = (List<PayMethodData>) paymentMethods;
    }

    @Override
    public VkCheckoutResponse.VkCheckoutResponseStatus getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitCheckout)) {
            return false;
        }
        InitCheckout init = (InitCheckout) obj;
        if (this.status != init.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, init.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentMethods, init.paymentMethods)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields as (status * 31 + title) * 31 + methods; with hashes 1, 2 and 3 this
        // gives (31 + 2) * 31 + 3 = 1026.
        return this.paymentMethods.hashCode() + ((this.title.hashCode() + (this.status.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        VkCheckoutResponse.VkCheckoutResponseStatus status = this.status;
        String title = this.title;
        List<PayMethodData> list = this.paymentMethods;
        return "InitCheckout(status=" + status + ", title=" + title + ", paymentMethods=" + list + ")";
    }
}
