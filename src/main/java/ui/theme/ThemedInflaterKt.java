/*
 * Extension on LayoutInflater that makes sure inflated views get the app theme. If
 * ThemeUtils.isThemeApplied reports that the inflater's context theme already carries it, the same
 * inflater is returned. Otherwise the inflater is cloned into a context wrapped by
 * ThemeWrapper.wrapWithTheme.
 */
package ui.theme;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import app.sheet.ThemeWrapper;

import app.ui.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ThemedInflaterKt
{
    public static final LayoutInflater withAppTheme(LayoutInflater layoutInflater)
    {
        Intrinsics.checkNotNullParameter(layoutInflater, "<this>");
        Resources.Theme theme = layoutInflater.getContext().getTheme();
        Intrinsics.checkNotNullExpressionValue(theme, "context.theme");
        if(ThemeUtils.isThemeApplied(theme))
        {
            return layoutInflater;
        }
        else
        {
            Context context = layoutInflater.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // cloneInContext leaves the original inflater untouched and returns a new one bound to
            // the wrapped context, so only callers that use the return value get the theme.
            layoutInflater = layoutInflater.cloneInContext(ThemeWrapper.wrapWithTheme(context));
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "cloneInContext(context.styledSak())");
            return layoutInflater;
        }
    }
}
