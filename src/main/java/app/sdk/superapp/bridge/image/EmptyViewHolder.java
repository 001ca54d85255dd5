package app.sdk.superapp.bridge.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vk.core.ui.image.VKImageController;

import app.superapp.bridge.image.ImageControllerFactory;

/**
 * The image holder of the default bridge (DefaultBridgeDependencies), for a host without an image
 * loader: each controller holds a plain ImageView that shows the drawables handed to it, and for
 * an image URL only the placeholder of the params (nothing when there is none).
 */
public final class EmptyViewHolder implements ImageControllerFactory<ImageView> {
    public static final EmptyViewHolder INSTANCE = new EmptyViewHolder();

    private EmptyViewHolder() {
    }

    @Override
    public VKImageController<ImageView> create(Context context) {
        ImageView imageView = new ImageView(context);
        return new VKImageController<ImageView>() {
            @Override
            public ImageView getView() {
                return imageView;
            }

            @Override
            public void load(String url, VKImageController.ImageParams params) {
                int placeholder = params.getPlaceholderRes();
                if (placeholder != 0) {
                    imageView.setImageResource(placeholder);
                } else {
                    imageView.setImageDrawable(null);
                }
            }

            @Override
            public void loadDrawable(Drawable drawable, VKImageController.ImageParams params) {
                imageView.setImageDrawable(drawable);
            }
        };
    }
}
