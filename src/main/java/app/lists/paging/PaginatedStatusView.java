/*
 * Contract for a status view that shows text and can be reset.
 */
package app.lists.paging;

public interface PaginatedStatusView {
    void reset();

    void setText(CharSequence charSequence);
}
