/*
 * Maps a view event to its current text as a String; the cast to TextChangeEvent throws
 * ClassCastException for any other event type.
 */
package app.restore.search.ui;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;

import io.reactivex.rxjava3.functions.Function;

public final class ItemTextMapper implements Function {
    public static final ItemTextMapper INSTANCE = new ItemTextMapper();

    @Override
    public final String apply(Object obj) {
        ViewEvent event = (ViewEvent) obj;
        return ((TextChangeEvent) event).text.toString();
    }
}
