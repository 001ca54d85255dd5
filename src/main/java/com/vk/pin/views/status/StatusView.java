/*
 * A vertical status panel that inflates pin_status_view into itself and keeps its icon, title,
 * message and action views in fields for later updates.
 */
package com.vk.pin.views.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mygamesapp.R;

import app.pin.keyboard.misc.KeyboardPlaceholder;

import kotlin.jvm.internal.Intrinsics;

public final class StatusView extends LinearLayout {
    public TextView infoAction;
    public TextView infoMessage;
    public TextView infoTitle;
    public ImageView infoIcon;

    public StatusView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Orientation 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        // With attachToRoot true the layout's views become children of this view, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.pin_status_view, this, true);
        View viewFindViewById = findViewById(R.id.status_info_icon);
        // Each lookup is checked for null, so a layout missing one of these ids fails here in the
        // constructor.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.status_info_icon)");
        this.infoIcon = (ImageView) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.status_info_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.status_info_title)");
        this.infoTitle = (TextView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.status_info_message);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.status_info_message)");
        this.infoMessage = (TextView) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.status_info_action);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.status_info_action)");
        this.infoAction = (TextView) viewFindViewById4;
    }

    public final void setStatus(KeyboardPlaceholder keyboardPlaceholder) {
        Intrinsics.checkNotNullParameter(keyboardPlaceholder, "status");
        throw null;
    }
}
