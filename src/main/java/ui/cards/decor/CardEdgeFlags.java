/*
 * Adapts a CardSource to DividerFlagSource, deriving each position's flag from whether it and the
 * position above are cards, with 6 for a card that continues one above.
 */
package ui.cards.decor;

import app.lists.paging.DividerFlagSource;

import kotlin.jvm.internal.Intrinsics;

public final class CardEdgeFlags implements DividerFlagSource {

    public final CardSource provider;

    public CardEdgeFlags(CardSource simpleCardProvider) {
        Intrinsics.checkNotNullParameter(simpleCardProvider, "simpleCardProvider");
        this.provider = simpleCardProvider;
    }

    // 2: the item above is a card, 4: this item is a card, 1: everything else
    @Override
    public int getFlags(int position) {
        int count = provider.getCount();
        // Any position outside 0..count-1, and so every position when count is 0, gets 1.
        if (position < 0 || position >= count) {
            return 1;
        }
        boolean inCardAbove = position > 0 && provider.isCardAt(position - 1);
        boolean inCard = provider.isCardAt(position);
        boolean inCardBelow = position < (count - 1) && provider.isCardAt(position + 1);

        // Example: cards at 3 and 4 give 4 for position 3 and 6 for position 4.
        if (inCardAbove && inCard) return 6;
        if (inCardAbove) return 2;
        if (inCard) return 4;
        return 1;
    }

    public interface CardSource {
        boolean isCardAt(int position);
        int getCount();
    }
}
