/*
 * Maps each supported secondary OAuth service to its icon and colour resources, and SBER is the
 * only constant. Callers look an entry up through Companion.findByService, which returns null for
 * a null or unlisted service, or through requireByService, which throws instead. getService
 * delegates to the stored VkOAuthServiceInfo, so both lookups match against that info's service
 * rather than the constant itself.
 */
package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.my.mygamesapp.R;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.auth.ui.VkOAuthServiceInfo;
import com.vk.core.extensions.ContextExtKt;

import app.util.text.MessageUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum VkSecondaryAuthInfo {
  SBER(VkOAuthServiceInfo.SBER, R.color.vk_sber_icon_color, R.color.vk_sber_text_color,
      R.drawable.vk_ic_logo_vkid_composite);

  public static final Companion Companion = new Companion(null);
  private final VkOAuthServiceInfo serviceInfo;
  private final int iconColorRes;
  private final int textColorRes;
  private final int iconRes;

  VkSecondaryAuthInfo(VkOAuthServiceInfo vkOAuthServiceInfo, int iconColorRes, int textColorRes, int iconRes) {
    this.serviceInfo = vkOAuthServiceInfo;
    this.iconColorRes = iconColorRes;
    this.textColorRes = textColorRes;
    this.iconRes = iconRes;
  }

  public final int getIconColorRes() {
    return this.iconColorRes;
  }

  public final int getTextColorRes() {
    return this.textColorRes;
  }

  public final VkOAuthService getService() {
    return this.serviceInfo.getOAuthService();
  }

  public final VkOAuthServiceInfo getServiceInfo() {
    return this.serviceInfo;
  }

  /**
   * The drawable is mutated before tinting so the tint stays on this instance and does not reach
   * the constant state shared with other drawables loaded from iconRes. The tint colour comes from
   * a theme attribute, not from iconColorRes.
   */
  public final Drawable getIconDrawable(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Drawable drawable = ContextExtKt.getDrawableCompat(context, this.iconRes);
    if (drawable == null) {
      drawable = null;
    } else {
      drawable.mutate();
      drawable.setTint(ContextExtKt.resolveColor(context, R.attr.vk_placeholder_icon_foreground_secondary));
    }
    return drawable;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker constructorMarker) {
    }

    public final VkSecondaryAuthInfo findByService(VkOAuthService vkOAuthService) {
      if (vkOAuthService == null) {
        return null;
      }
      // Linear scan over every constant that returns the first one whose service is the same
      // instance; with no match the loop falls through to null.
      for (VkSecondaryAuthInfo value : values()) {
        if (value.getService() == vkOAuthService) {
          return value;
        }
      }
      return null;
    }

    public final VkSecondaryAuthInfo requireByService(VkOAuthService vkOAuthService) {
      Intrinsics.checkNotNullParameter(vkOAuthService, "service");
      VkSecondaryAuthInfo findByService = findByService(vkOAuthService);
      if (findByService != null) {
        return findByService;
      }
      // The message is the service's name() followed by the fixed suffix, so an unlisted service
      // fails loudly here instead of yielding null.
      throw new IllegalArgumentException(MessageUtils.concatStrings(vkOAuthService.name(), " is not supported as secondary auth!"));
    }
  }
}
