/*
 * Generic marker interface bound to a View subtype, declaring no members.
 */
package ui.holder;

import android.view.View;

public interface ViewHolder<T extends View> {
}
