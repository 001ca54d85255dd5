/*
 * Serializable value describing a payment that needs 3-D Secure: a required transaction id and pay
 * method, plus post data that may be null. Equality and hashing cover all three fields, and null
 * post data counts as 0 in the hash. The masked constructor and the static copy both pick, bit by
 * bit, between the passed values and another source. In the constructor, bit 4 means no post data;
 * in copy, it means the source's post data.
 */
package com.vk.superapp.welleza.checkout.feature.threedspayment.models;

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentData3DS implements Serializable {
    private final VkCheckoutPayMethod method;
    private final PostData3DS postData3DS;
    private final String transactionId;

    public PaymentData3DS(String transactionId, VkCheckoutPayMethod vkCheckoutPayMethod, PostData3DS postData3DS) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Post data is the only field left unchecked, so it is the only one that may be null.
        Intrinsics.checkNotNullParameter(vkCheckoutPayMethod, "method");
        this.transactionId = transactionId;
        this.method = vkCheckoutPayMethod;
        this.postData3DS = postData3DS;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final VkCheckoutPayMethod getMethod() {
        return this.method;
    }

    public final PostData3DS getPostData3DS() {
        return this.postData3DS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentData3DS)) {
            return false;
        }
        PaymentData3DS paymentData3DS = (PaymentData3DS) obj;
        if (!Intrinsics.areEqual(this.transactionId, paymentData3DS.transactionId)) {
            return false;
        }
        // The pay methods are compared by reference rather than with equals.
        if (this.method != paymentData3DS.method) {
            return false;
        }
        return Intrinsics.areEqual(this.postData3DS, paymentData3DS.postData3DS);
    }

    @Override
    public int hashCode() {
        // Example: transaction hash t, method hash m and null post data give (t*31 + m)*31 + 0.
        int hashCode = (this.method.hashCode() + (this.transactionId.hashCode() * 31)) * 31;
        PostData3DS currentPostData3DS = this.postData3DS;
        return hashCode + (currentPostData3DS == null ? 0 : currentPostData3DS.hashCode());
    }

    public String toString() {
        String currentTransactionId = this.transactionId;
        VkCheckoutPayMethod vkCheckoutPayMethod = this.method;
        PostData3DS currentPostData3DS = this.postData3DS;
        return "PaymentData3DS(transactionId=" + currentTransactionId + ", method=" + vkCheckoutPayMethod + ", postData3DS=" + currentPostData3DS + ")";
    }

    // Bit 4 of the mask leaves the post data empty.
    public PaymentData3DS(String transactionId, VkCheckoutPayMethod vkCheckoutPayMethod, PostData3DS postData3DS, int mask) {
        // Otherwise the passed post data is kept.
        this(transactionId, vkCheckoutPayMethod, (mask & 4) != 0 ? null : postData3DS);
    }

    // Bits 1 and 2 of the mask take the transaction id and method from the source, otherwise the passed values are used.
    public static PaymentData3DS copy(PaymentData3DS source, String transactionId, VkCheckoutPayMethod vkCheckoutPayMethod, PostData3DS postData3DS, int mask) {
        String newTransactionId = (mask & 1) != 0 ? source.transactionId : transactionId;
        VkCheckoutPayMethod newMethod = (mask & 2) != 0 ? source.method : vkCheckoutPayMethod;
        // Bit 4 likewise keeps the source's post data. Mask 7 yields a copy equal to the source;
        // mask 0 builds the result only from the arguments, and the constructor still rejects a
        // null id or method.
        PostData3DS newPostData3DS = (mask & 4) != 0 ? source.postData3DS : postData3DS;
        return new PaymentData3DS(newTransactionId, newMethod, newPostData3DS);
    }
}
