package app.superapp.bridge.image;

import android.content.Context;
import android.view.View;

import com.vk.core.ui.image.VKImageController;

/**
 * Creates an image controller whose view is bound to the given context.
 */
public interface ImageControllerFactory<V extends View> {
    VKImageController<V> create(Context context);
}
