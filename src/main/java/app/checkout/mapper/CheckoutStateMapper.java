/*
 * Maps a pay-methods response into an InitResult. The mapping carries over the status and title,
 * converts the bound cards to card items, and derives the wallet status.
 */
package app.checkout.mapper;

import vk.pay.api.model.VkCardBindList;
import vk.pay.api.model.WalletState.CardItem;
import vk.pay.api.model.WalletState.WalletStatus;
import app.checkout.response.pay.PayMethodsResponse;
import vk.pay.api.result.InitResult;

import com.vk.superapp.api.dto.checkout.model.VkCardBind;
import com.vk.superapp.api.dto.checkout.model.WelleZaWallet;
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class CheckoutStateMapper implements Function {
    /**
     * Only checked for null in apply and not otherwise used, but a null repository makes apply
     * fail.
     */
    public final CheckoutPayRepository this_with;

    @Override
    public final Object apply(Object obj) {
        CheckoutPayRepository this_with = this.this_with;
        PayMethodsResponse it = (PayMethodsResponse) obj;
        Intrinsics.checkNotNullParameter(this_with, "this$0");
        VkCheckoutResponse.VkCheckoutResponseStatus status = it.responseStatus;
        VkCardBindList cardBindList = it.cardBindList;
        // A missing card bind list and a null inner list both yield the same empty result.
        Iterable list = cardBindList == null ? null : cardBindList.list;
        List cardItems;
        if (list == null) {
            cardItems = EmptyList.INSTANCE;
        } else {
            // Uses the list's size as the initial capacity when it is a Collection, otherwise 10.
            int n2 = CollectionsKt.collectionSizeOrDefault(list, 10);
            ArrayList arrayList = new ArrayList(n2);
            for (VkCardBind vkCardBind : (Iterable<VkCardBind>) list) {
                // Each bound card keeps its id, mask, expiry date and issuer, in the same order.
                arrayList.add(new CardItem(vkCardBind.id, vkCardBind.cardMask, vkCardBind.expDate, vkCardBind.issuer));
            }
            cardItems = arrayList;
        }
        WelleZaWallet wallet = it.wallet;
        WalletStatus walletStatus;
        if (wallet == null) {
            // With no wallet in the response, the status is the shared Unavailable instance rather
            // than an Active status with zero counts.
            walletStatus = WalletStatus.Unavailable.instance;
        } else {
            int attempts = wallet.attempts;
            int maxAttempts = wallet.maxAttempts;
            boolean blocked = wallet.isBlocked;
            int timeoutSec = wallet.timeoutSeconds;
            walletStatus = new WalletStatus.Active(attempts, maxAttempts, blocked, timeoutSec);
        }
        String title = it.title;
        return new InitResult(status, cardItems, walletStatus, title);
    }

    public CheckoutStateMapper(CheckoutPayRepository checkoutPayRepository) {
        this.this_with = checkoutPayRepository;
    }
}
