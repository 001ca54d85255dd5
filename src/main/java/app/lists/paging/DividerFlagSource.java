package app.lists.paging;

/**
 * Tells a card decoration how the item at a position sits among cards: 1 a plain item, 2 the item
 * above is a card, 4 this item is a card (bits combine, 0 means no card padding).
 */
public interface DividerFlagSource {
    int getFlags(int position);
}
