/*
 * Cancel contract matching AsyncTask's cancel(boolean), which BitmapLoadTask inherits.
 */
package app.gallery.loader;

public interface Cancellable {
    boolean cancel(boolean mayInterruptIfRunning);
}
