/*
 * Turns a click on the resend control into a resendCode call on the fragment's presenter.
 */
package app.auth.registration.check;

import android.view.View;

import com.vk.auth.verification.base.BaseCheckFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResendClickListener implements View.OnClickListener {
  public final BaseCheckFragment fragment;

  public ResendClickListener(BaseCheckFragment mFragment) {
    fragment = mFragment;
  }

  @Override
  public final void onClick(View view) {
    BaseCheckFragment baseCheckFragment = this.fragment;
    Intrinsics.checkNotNullParameter(baseCheckFragment, "");
    CheckPresenterContract checkPresenterContract = (CheckPresenterContract) baseCheckFragment.getPresenter();
    // Passes the fragment's resendTarget field rather than its sid, read at click time, so
    // whatever that field holds at the moment of the click is what gets sent.
    checkPresenterContract.resendCode(baseCheckFragment.resendTarget);
  }
}
