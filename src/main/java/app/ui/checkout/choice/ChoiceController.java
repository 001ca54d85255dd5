package app.ui.checkout.choice;

/**
 * Holds which item of a list is chosen; the rows of the list read it when they bind and report a
 * tap on their radio button to it.
 *
 * @param <T> type of the list items
 */
public interface ChoiceController<T> {

    /** The chosen item, or null while nothing is chosen. */
    T getSelected();

    /** Makes {@code item}, shown at adapter {@code position}, the chosen one. */
    void select(T item, int position);
}
