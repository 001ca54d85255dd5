/*
 * Reads a typeface from a styled attribute, first as a font resource and then, failing that, as a
 * family name string.
 */
package app.auth.phone;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;

public final class TypefaceResolver {
    public static final TypefaceResolver INSTANCE = new TypefaceResolver();

    public final Typeface resolveTypeface(Context context, TypedArray typedArray, int index) {
        Typeface typeface;
        int resourceId = typedArray.getResourceId(index, -1);
        try {
            // A missing resource id of -1, or any load error, ends as null and falls through to
            // the string form.
            typeface = ResourcesCompat.getFont(context, resourceId);
        } catch (Exception unused) {
            typeface = null;
        }
        if (typeface == null) {
            String string = typedArray.getString(index);
            if (string == null) {
                return null;
            }
            // Style 0 is Typeface.NORMAL; null is returned when the attribute holds neither a font
            // nor a string.
            return Typeface.create(string, 0);
        }
        return typeface;
    }
}
