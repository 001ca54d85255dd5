/*
 * Loads the composite VK ID logo and tints its background, logo and text layers one by one, either
 * from theme attributes or from a caller-given value. A layer whose id is not found is left as
 * loaded.
 */
package app.auth.phone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.my.mygamesapp.R;
import androidx.appcompat.content.res.AppCompatResources;

import app.ui.theme.ThemeUtils;

public final class VkIdLogoDrawableFactory {
    public static final VkIdLogoDrawableFactory INSTANCE = new VkIdLogoDrawableFactory();

    public final Drawable tintLogoDrawable(Context context, Integer color) {
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.vk_ic_logo_vkid_composite);
        // If the drawable is any other type, every tint step is skipped and null is returned.
        LayerDrawable layerDrawable = drawable instanceof LayerDrawable ? (LayerDrawable) drawable : null;
        if (layerDrawable != null) {
            Drawable backgroundLayer = layerDrawable.findDrawableByLayerId(R.id.background);
            if (backgroundLayer != null) {
                // With a custom color the background layer is left transparent.
                Integer backgroundColor = null;
                if (color != null) {
                    color.intValue();
                    backgroundColor = 0;
                }
                // Without a color, the background takes the theme's icon background color.
                backgroundLayer.setTint(backgroundColor == null ? ThemeUtils.getThemeColor(context, R.attr.vk_connect_icon_background_color) : backgroundColor.intValue());
            }
        }
        if (layerDrawable != null) {
            Drawable logoLayer = layerDrawable.findDrawableByLayerId(R.id.logo);
            if (logoLayer != null) {
                // When set, color is passed to getThemeColor in place of the theme attribute.
                logoLayer.setTint(ThemeUtils.getThemeColor(context, color == null ? R.attr.vk_connect_icon_color : color.intValue()));
            }
        }
        if (layerDrawable != null) {
            Drawable textLayer = layerDrawable.findDrawableByLayerId(R.id.text);
            if (textLayer != null) {
                // Uses the same substitution as the logo layer, with vk_text_primary as the
                // default attribute.
                textLayer.setTint(ThemeUtils.getThemeColor(context, color == null ? R.attr.vk_text_primary : color.intValue()));
            }
        }
        return layerDrawable;
    }
}
