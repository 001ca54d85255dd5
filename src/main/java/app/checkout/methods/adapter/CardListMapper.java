package app.checkout.methods.adapter;

import com.vk.superapp.welleza.checkout.data.model.Card;

import java.util.List;

import m.c.a.d.g_2;
import m.c.a.g.a;

/**
 * Holds no state, so the single shared INSTANCE is reused. The input must be a List or the cast
 * throws.
 */
public final class CardListMapper implements g_2 {

    public static final CardListMapper INSTANCE = new CardListMapper();

    @Override
    public final Object apply(Object o) {
        List it = (List) o;
        // keeps only the cards of the list
        return a.y(it, Card.class);
    }

}
