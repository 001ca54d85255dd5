/*
 * Empty parameter type accepted by the BitmapLoadTask constructor.
 */
package app.gallery.loader;

public class ImageLoadParams {
    public ImageLoadParams() {
    }
}
