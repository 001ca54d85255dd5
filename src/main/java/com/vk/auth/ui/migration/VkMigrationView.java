/*
 * Shows the migration screen: it wraps the context with the theme, reports the
 * SILENT_AUTH_MIGRATION funnel screen each time an instance is constructed, then inflates the
 * layout that holds a VkFastLoginView.
 */
package com.vk.auth.ui.migration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.my.mygamesapp.R;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.stat.scheme.SchemeStat;

import app.registration.funnels.RegistrationFunnelLauncher;
import app.sheet.ThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class VkMigrationView extends LinearLayout {
  public VkMigrationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(ThemeWrapper.wrapWithTheme(context), attributeSet, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "ctx");
    RegistrationFunnelLauncher.launch(SchemeStat.EventScreen.SILENT_AUTH_MIGRATION);
    // Inflation uses getContext(), the themed wrapper, rather than the raw ctx argument.
    LayoutInflater.from(getContext()).inflate(R.layout.vk_migration_layout, this, true);
    View findViewById = findViewById(R.id.fast_login_view);
    // Construction fails if the inflated layout has no fast_login_view child.
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.fast_login_view)");
    VkFastLoginView vkFastLoginView = (VkFastLoginView) findViewById;
  }

  public VkMigrationView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
    Intrinsics.checkNotNullParameter(context, "ctx");
  }
}
