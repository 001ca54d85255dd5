/*
 * Hosts a user avatar: it inflates the avatar item layout, asks the image bridge from
 * ServiceLocator for an image controller, and puts that controller's view where the placeholder
 * was. The themed wrapper context is used both for inflation and for creating the controller.
 */
package com.vk.auth.ui.odnoklassniki;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.my.mygamesapp.R;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.themes.VKPlaceholderView;

import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;
import app.sheet.ThemeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class VkAuthUserAvatarView extends FrameLayout {
  public VkAuthUserAvatarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(ThemeWrapper.wrapWithTheme(context), attributeSet, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "ctx");
    // 1 is View.LAYER_TYPE_SOFTWARE, so this view and its children are drawn in software rather
    // than through a hardware layer.
    setLayerType(1, null);
    LayoutInflater.from(getContext()).inflate(R.layout.vk_user_avatar_item, this);
    VKPlaceholderView vKPlaceholderView = (VKPlaceholderView) findViewById(R.id.user_avatar_placeholder);
    ImageControllerFactory<View> imageProvider = ServiceLocator.getImageBridge().getFactory();
    Context context2 = getContext();
    Intrinsics.checkNotNullExpressionValue(context2, "context");
    View avatarView = imageProvider.create(context2).getView();
    View findViewById = findViewById(R.id.selected_icon);
    // Construction fails if the layout lacks the selected_icon view.
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.selected_icon)");
    ImageView imageView = (ImageView) findViewById;
    // The placeholder only marks the position; replaceWith swaps the controller's view into that
    // spot.
    vKPlaceholderView.replaceWith(avatarView);
  }

  public VkAuthUserAvatarView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
    Intrinsics.checkNotNullParameter(context, "ctx");
  }
}
