package app.sdk.superapp.api.dto.common;

import java.util.Collections;
import java.util.List;

/**
 * One page of a list the server counts: the items of the page and the total count of the list.
 */
public final class CountedList<T> {
    /** No items, count 0. */
    public static final CountedList EMPTY = new CountedList<>(0, Collections.emptyList());

    public final int count;
    public final List<T> items;

    public CountedList(int count, List<T> items) {
        this.count = count;
        this.items = items;
    }

    @Override
    public String toString() {
        return "CountedList(count=" + count + ", items=" + items + ')';
    }
}
