/*
 * Holds process-wide keyboard state: the observers to notify, the last bottom inset seen, and the
 * height above which the keyboard counts as shown; StatusBarController reads and updates these
 * fields.
 */
package app.auth.phone;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class KeyboardObserverRegistry {
    public static final KeyboardObserverRegistry instance = null;
    public static final Set<KeyboardObserver> observers;
    public static int lastKeyboardHeight;
    public static final int keyboardHeightThreshold;

    static {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // This is 100 dp in pixels, rounded up: a density of 2.75 gives 275.
        keyboardHeightThreshold = (int) Math.ceil((double) (displayMetrics.density * ((float) 100)));
        // Insertion order sets notification order, and adding an observer that is already present
        // has no effect.
        observers = new LinkedHashSet<>();
    }

    public static final void addObserver(KeyboardObserver observer) {
        observers.add(observer);
    }

    public static final void removeObserver(KeyboardObserver observer) {
        observers.remove(observer);
    }

    public interface KeyboardObserver {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
