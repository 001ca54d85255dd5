/*
 * An RxJava map step that narrows an incoming list to its Card elements. One shared INSTANCE holds
 * no state.
 */
package app.checkout.methods.adapter;

import com.vk.superapp.welleza.checkout.data.model.Card;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;

public final class CardListMapper implements Function {

    public static final CardListMapper INSTANCE = new CardListMapper();

    @Override
    public final Object apply(Object o) {
        // The cast throws ClassCastException if the upstream value is not a List.
        List it = (List) o;
        // keeps only the cards of the list
        return CollectionsKt.filterIsInstance(it, Card.class);
    }

}
