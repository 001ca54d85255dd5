/*
 * Base for auth fragments that show a logo. Once the view is built, it finds the R.id.logo image
 * and passes it to setupLogoView on the object b3() returns. f3() resolves a theme color attribute
 * from the fragment's context.
 */
package app.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;

import app.ui.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAuthLogoFragment<P extends AuthPresenter<?>> extends BaseAuthFragment<P> {

    public ImageView logoView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        logoView = view.findViewById(R.id.logo);
        // Layouts without a logo view skip this setup, so subclasses need not include one.
        if (logoView != null) {
            b3().setupLogoView(logoView);
        }
    }

    @Override
    public int f3() {
        // requireContext throws IllegalStateException when the fragment is not attached, so f3
        // works only while attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return ThemeUtils.getThemeColor(context, R.attr.vk_landing_primary_button_background);
    }

}
