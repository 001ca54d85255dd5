/*
 * An RxJava consumer that replaces the presenter's cards list with each emitted list. It clears
 * the list and then appends, so the presenter keeps the same list object, which holds only the
 * latest emission.
 */
package app.checkout.methods.adapter;

import com.vk.superapp.welleza.checkout.feature.confirmation.welleza.WelleZaConfirmationPresenter;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class CardsListConsumer implements Consumer {

    public final WelleZaConfirmationPresenter presenter;

    public CardsListConsumer(WelleZaConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        WelleZaConfirmationPresenter this$0 = presenter;
        List it = (List) o;
        // Clearing first stops earlier emissions from piling up. An empty emission leaves the list
        // empty.
        this$0.cards.clear();
        List cards = this$0.cards;
        cards.addAll(it);
    }

}
