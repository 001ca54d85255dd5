/*
 * Static and singleton helpers that resolve theme attributes to colours and apply them to
 * drawables, images and text. getThemeColor is the shared core: it resolves an attribute against
 * the context's theme into a single static TypedValue and returns its data. The tinting and
 * text-colour helpers all route through it, while getAttrReference reads a numeric attribute id
 * from XML attributes.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mygamesapp.R;

import ui.outline.TintedDrawableWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * UI theming helpers.
 */
public final class ThemeUtils {

    public static final ThemeUtils INSTANCE = new ThemeUtils();

    /**
     * Reused by every getThemeColor call, so no TypedValue is allocated per lookup. isThemeApplied
     * allocates its own instead.
     */
    public static final TypedValue typedValue = new TypedValue();

    public static final Drawable getDrawable2(Context context, int drawableRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static final Drawable getTintedDrawable(Context context, int drawableRes, int colorAttr) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The loaded drawable is passed to the wrapper unmutated, together with the resolved
        // colour. tintImage, by contrast, mutates a copy and tints it directly.
        return new TintedDrawableWrapper(AppCompatResources.getDrawable(context, drawableRes), getThemeColor(context, colorAttr));
    }

    /**
     * Returns the number after "?" in an app-namespace attribute value, such as 2130903042 for
     * "?2130903042". A value that is missing or does not start with "?" returns 0. A non-numeric
     * form such as "?attr/name" makes parseInt throw NumberFormatException.
     */
    public static final int getAttrReference(AttributeSet attrs, String propertyName) {
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Intrinsics.checkNotNullParameter(propertyName, "propertyName");

        String value = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", propertyName);

        if (value != null && StringsKt.startsWith(value, "?", false)) {
            return Integer.parseInt(StringsKt.replace(value, "?", "", false));
        }

        return 0;
    }

    /**
     * Whether the theme already carries the kit's attributes; the header background is one of them.
     */
    public static boolean isThemeApplied(Resources.Theme theme) {
        return theme.resolveAttribute(R.attr.vk_header_background, new TypedValue(), true);
    }

    public static final int getThemeColor(Context context, int attr) {
        Intrinsics.checkNotNullParameter(context, "context");

        Resources.Theme theme = context.getTheme();
        TypedValue value = typedValue;

        // With resolveRefs true, references are followed to their final value. A missing attribute
        // returns 0, which as a colour is fully transparent black.
        if (theme.resolveAttribute(attr, value, true)) {
            return value.data;
        }

        return 0;
    }

    public final void tintImage(ImageView imageView, int drawableRes, int colorAttr) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), drawableRes);

        // Throws NullPointerException when the resource cannot be loaded as a drawable.
        Intrinsics.checkNotNull(drawable);

        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable mutatedDrawable = drawable.mutate();
        Intrinsics.checkNotNullExpressionValue(mutatedDrawable, "getDrawable(imageView.co…, drawableRes)!!.mutate()");

        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");

        mutatedDrawable.setTint(getThemeColor(context, colorAttr));
        imageView.setImageDrawable(mutatedDrawable);
    }

    public final void setTextThemeColor(TextView view, int attr) {
        Intrinsics.checkNotNullParameter(view, "<this>");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        view.setTextColor(getThemeColor(context, attr));
    }

    /** Shows the drawable in the image view, tinted with the theme's colour attribute. */
    public static void setTintedImage(android.widget.ImageView imageView, int drawableRes, int colorAttr) {
        imageView.setImageDrawable(getTintedDrawable(imageView.getContext(), drawableRes, colorAttr));
    }
}
