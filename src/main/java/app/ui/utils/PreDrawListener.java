/*
 * Waits until a view has been measured with a non-zero size, then reports that size once to a
 * snackbar size callback and unregisters itself. It registers in the constructor, checks on each
 * pre-draw pass, and holds the view weakly so it never keeps the view alive.
 */
package app.ui.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import core.snackbar.SnackbarSizeCallback;

import java.lang.ref.WeakReference;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public PreDrawListener(View view, final SizeCallback callback)
    {
        viewRef = new WeakReference<>(view);
        this.callback = callback;

        // view must not be null; the listener is added to its current tree observer at once.
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw()
    {
        View view = viewRef.get();

        // Every path returns true, so the listener never cancels a frame.
        if (view == null)
            return true;

        final ViewTreeObserver observer = view.getViewTreeObserver();
        if (!observer.isAlive())
        {
            return true;
        }

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // A zero width or height means layout has not produced a size yet, so the listener stays
        // registered and tries again on the next pass.
        if ((width > 0) && (height > 0))
        {
            observer.removeOnPreDrawListener(this);
            ((SnackbarSizeCallback) callback).onSizeChanged(width, height);
        }

        return true;
    }

    public final WeakReference<View> viewRef;

    public final  SizeCallback callback;

    public interface SizeCallback
    {
    }
}
