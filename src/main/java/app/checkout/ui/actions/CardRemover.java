/*
 * Reacts to a checkout result by dropping the card with a given id from the interactor's published
 * list of pay methods. It reads the latest list held by the interactor's replay subject and copies
 * it. It then removes the matching card and pushes the shortened copy back through the same
 * subject, so subscribers receive the list without that card.
 */
package app.checkout.ui.actions;

import com.vk.superapp.welleza.checkout.data.model.Card;
import com.vk.superapp.welleza.checkout.data.model.PayMethodData;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import vk.pay.api.result.CheckoutResult;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CardRemover implements Consumer {
    public final CheckoutInteractor interactor;
    public final String cardId;

    public CardRemover(CheckoutInteractor checkoutInteractor, String cardId) {
        this.interactor = checkoutInteractor;
        this.cardId = cardId;
    }

    @Override
    public final void accept(Object obj) {
        CheckoutInteractor checkoutInteractor = this.interactor;
        String cardId = this.cardId;
        CheckoutResult checkoutResult = (CheckoutResult) obj;
        Intrinsics.checkNotNullParameter(checkoutInteractor, "this$0");
        Intrinsics.checkNotNullParameter(cardId, "$cardId");
        ReplaySubject<List<PayMethodData>> payMethodsSubject = checkoutInteractor.payMethodsSubject;
        List<PayMethodData> payMethods;
        // Copies the subject's latest value, so the list that was already emitted is not changed
        // in place. With no subject, or with one that has not emitted yet, this yields null and
        // the method does nothing.
        List mutableList = (payMethodsSubject == null || (payMethods = payMethodsSubject.getValue()) == null) ? null : CollectionsKt.toMutableList(payMethods);
        if (mutableList != null) {
            Card card;
            // Candidates come from CollectionsKt.filterIsInstance over the list and Card.class, each then cast to
            // Card.
            Iterator it = ((ArrayList) CollectionsKt.filterIsInstance(mutableList, Card.class)).iterator();
            // Takes the first card whose id equals cardId. If none matches, the loop throws
            // NoSuchElementException, so the id passed in must be present in the current list.
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                card = (Card) it.next();
                if (Intrinsics.areEqual(card.getId(), cardId)) {
                    break;
                }
            }
            // remove matches by Card.equals, so it drops the first element equal to the card that
            // was found.
            mutableList.remove(card);
            // The field is read again, and onNext is skipped if it is null at this point.
            ReplaySubject<List<PayMethodData>> payMethodsSubject2 = checkoutInteractor.payMethodsSubject;
            if (payMethodsSubject2 != null) {
                payMethodsSubject2.onNext(mutableList);
            }
        }
    }
}
