package core.snackbar;

import app.ui.utils.PreDrawListener;

/**
 * Told the size of a view once it is first measured (see PreDrawListener).
 */
public interface SnackbarSizeCallback extends PreDrawListener.SizeCallback {
    void onSizeChanged(int width, int height);
}
