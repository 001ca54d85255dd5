/*
 * Adapts a Kotlin no-argument function to a view click listener, invoking it on each click and
 * ignoring which view was clicked.
 */
package app.browser.callbacks;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class RetryClickListener implements View.OnClickListener {
    public final Function0 onRetryClickListener;

    public RetryClickListener(Function0 onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    @Override
    public final void onClick(View view) {
        Function0 onRetryClickListener = this.onRetryClickListener;
        // A null function fails with NullPointerException at click time, not at construction.
        onRetryClickListener.invoke();
    }
}
