/*
 * Success callback for an Rx confirm request that hands each VkAuthConfirmResponse to the
 * presenter's onConfirmResponse.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.BaseCheckPresenter;
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmResponseConsumer implements Consumer {
  public final BaseCheckPresenter presenter;

  public ConfirmResponseConsumer(BaseCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    BaseCheckPresenter baseCheckPresenter = this.presenter;
    // The emitted item is cast without a check, so this consumer must be subscribed only to a
    // stream of VkAuthConfirmResponse; other item types throw ClassCastException.
    VkAuthConfirmResponse vkAuthConfirmResponse = (VkAuthConfirmResponse) obj;
    Intrinsics.checkNotNullParameter(baseCheckPresenter, "");
    Intrinsics.checkNotNullExpressionValue(vkAuthConfirmResponse, "");
    baseCheckPresenter.onConfirmResponse(vkAuthConfirmResponse);
  }
}
