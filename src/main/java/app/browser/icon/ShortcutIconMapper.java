/*
 * RxJava mapping step that turns a downloaded Bitmap into a ShortcutModel for the given app. It
 * pads the bitmap with a transparent margin on every side and wraps the result as an adaptive
 * icon, so the launcher's mask crops the margin instead of the artwork. ShortcutPinner consumes
 * the model it produces.
 */
package app.browser.icon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import androidx.core.graphics.drawable.IconCompat;

import com.vk.superapp.api.dto.app.WebApiApplication;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutIconMapper implements Function {
    public final WebApiApplication app;

    public ShortcutIconMapper(WebApiApplication webApiApplication) {
        this.app = webApiApplication;
    }

    @Override
    public final Object apply(Object obj) {
        WebApiApplication webApiApplication = this.app;
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(webApiApplication, "$app");
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmapIcon");
        Intrinsics.checkNotNullParameter(bitmap, "bitmapIcon");
        Intrinsics.checkNotNullParameter(webApiApplication, "app");
        // The margin is 20% of the longer side, truncated to an int. For example, a 100x80 bitmap
        // gives a margin of 20, so the new bitmap is 140x120.
        int max = (int) (((double) Math.max(bitmap.getWidth(), bitmap.getHeight())) * 0.2d);
        // The new bitmap keeps the source's pixel config, and the margin is added twice on each
        // axis, once for each side.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + (max * 2), bitmap.getHeight() + (max * 2), bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        // Colour 0 fills the canvas fully transparent before the source is drawn, so the margin
        // carries no colour.
        canvas.drawColor(0);
        float f = (float) max;
        // The source is drawn at offset (margin, margin), which centres it inside the enlarged
        // bitmap.
        canvas.drawBitmap(bitmap, f, f, (Paint) null);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "withBorder");
        // adaptive bitmap icon (type 5) wrapping the bordered bitmap
        IconCompat icon = IconCompat.createWithAdaptiveBitmap(createBitmap);
        Intrinsics.checkNotNullExpressionValue(icon, "roundBitmap ?: IconCompa\u2026ateWithBitmap(bitmapIcon)");
        return new ShortcutModel(webApiApplication, icon);
    }
}
