package app.superapp.bridge.image;

/**
 * The host's image loader (UiImage.imageLoader()): a picture is loaded by its URL through an
 * ImageRequest on the caller's thread. The default bridge's loader is
 * app.sdk.superapp.bridge.image.ImageLoader.
 */
public interface ImageLoader {
}
