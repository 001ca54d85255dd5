/*
 * Success callback of the email confirm request in useCode. It passes each VkAuthConfirmResponse
 * to EmailCheckPresenter.onConfirmResponse, which updates the sign-up email and stage.
 */
package i.q.b.verification.email;

import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EmailConfirmConsumer implements Consumer {
  public final EmailCheckPresenter presenter;

  public EmailConfirmConsumer(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    VkAuthConfirmResponse vkAuthConfirmResponse = (VkAuthConfirmResponse) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    // checkNotNullExpressionValue throws if the stream delivers a null response.
    Intrinsics.checkNotNullExpressionValue(vkAuthConfirmResponse, "");
    emailCheckPresenter.onConfirmResponse(vkAuthConfirmResponse);
  }
}
