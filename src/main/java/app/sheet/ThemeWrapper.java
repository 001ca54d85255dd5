/*
 * Gives a context a theme: a context whose theme ThemeUtils reports as applied is returned
 * unchanged. Otherwise it is wrapped in a ContextThemeWrapper with the theme resolved for the
 * current theme key.
 */
package app.sheet;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import com.my.mygamesapp.R;

import app.superapp.bridge.ServiceLocator;
import app.ui.theme.ThemeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeWrapper {
    public static final Context wrapWithTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        int i = R.style.VkSuperappkit_Light;
        try {
            Resources.Theme theme = context.getTheme();
            Intrinsics.checkNotNullExpressionValue(theme, "theme");
            if (ThemeUtils.isThemeApplied(theme)) {
                return context;
            }
            // Any Throwable from the check or from resolving keeps the light theme as the
            // fallback, so a failure still yields a wrapped context.
            i = ServiceLocator.getInternalUi().resolveTheme(ServiceLocator.getThemeKey());
        } catch (Throwable unused) {
        }
        return new ContextThemeWrapper(context, i);
    }
}
