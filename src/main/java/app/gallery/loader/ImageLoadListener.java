/*
 * Empty type that BitmapLoadTask's listener field is declared as.
 */
package app.gallery.loader;

public interface ImageLoadListener {
}
