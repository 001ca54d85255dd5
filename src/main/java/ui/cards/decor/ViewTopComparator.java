/*
 * Orders views top to bottom by getTop(), returning 0 for the same view.
 */
package ui.cards.decor;

import android.view.View;

import java.util.Comparator;

public class ViewTopComparator implements Comparator<View> {
    @Override
    public int compare(View lhs, View rhs) {
        return lhs.equals(rhs)?0: lhs.getTop()-rhs.getTop();
    }
}
