package app.search.params.ui;

import android.view.View;

/**
 * Stateless, so the single shared INSTANCE can be set on any number of views.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
