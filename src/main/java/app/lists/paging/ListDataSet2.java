/*
 * Base for list data sets that pass change notices to two observer lists. observers get onChanged
 * from notifyDataSetChanged, and preChangeObservers get it from notifyDataSetPreChanged.
 */
package app.lists.paging;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ListDataSet2<T> {
    public static final Companion Companion = new Companion(null);
    public final ArrayList<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    public final ArrayList<RecyclerView.AdapterDataObserver> preChangeObservers = new ArrayList<>();

    public interface Observer {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public final void notifyDataSetChanged() {
        Log.d("ListDataSet", "notifyDataSetChanged");
        // The bound is read once. With 3 observers it calls indices 0, 1 and 2, and with none the
        // loop is skipped. Observers added during a callback are not called in this pass.
        int size = this.observers.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                this.observers.get(i).onChanged();
                if (i2 > size) {
                    break;
                }
                i = i2;
            }
        }
    }

    public final void notifyDataSetPreChanged() {
        Log.d("ListDataSet", "notifyDataSetPreChanged");
        // An enhanced for over an ArrayList throws ConcurrentModificationException if a callback
        // adds or removes a pre-change observer.
        for (RecyclerView.AdapterDataObserver observer : this.preChangeObservers) {
            observer.onChanged();
        }
    }
}
