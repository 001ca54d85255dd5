/*
 * Builds one icon-and-text row from an inflated layout, taking its initial icon and label from XML
 * attributes and letting callers replace either later. The constructor inflates first, because the
 * two child views it caches exist only after inflation.
 */
package com.vk.auth.ui.migration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;

import i.q.b.verification.attrs.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class VkMigrationItemView extends LinearLayout {
  public final ImageView iconView;
  public final TextView titleView;

  public VkMigrationItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    LayoutInflater.from(context).inflate(R.layout.vk_migration_item_layout, this, true);
    // 16 is Gravity.CENTER_VERTICAL, so the icon and text are centred vertically in the row.
    setGravity(16);
    View findViewById = findViewById(R.id.icon);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.icon)");
    this.iconView = (ImageView) findViewById;
    View findViewById2 = findViewById(R.id.text);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.text)");
    this.titleView = (TextView) findViewById2;
    // Index 0 of ResourceIds.pairAttrs supplies the drawable and index 1 the text; each is null
    // when its attribute is absent, which leaves the matching view cleared.
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.pairAttrs, defStyleAttr, 0);
    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr…temView, defStyleAttr, 0)");
    Drawable drawable;
    CharSequence text;
    try {
      drawable = obtainStyledAttributes.getDrawable(0);
      text = obtainStyledAttributes.getText(1);
    } finally {
      // recycle sits in finally so the TypedArray is returned even if a read throws, and the read
      // values are applied to the views only afterwards.
      obtainStyledAttributes.recycle();
    }
    this.iconView.setImageDrawable(drawable);
    this.titleView.setText(text);
  }

  public VkMigrationItemView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public final void setDrawable(int resId) {
    this.iconView.setImageResource(resId);
  }

  public final void setText(String str) {
    Intrinsics.checkNotNullParameter(str, "text");
    this.titleView.setText(str);
  }
}
