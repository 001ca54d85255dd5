/*
 * Handles the try-another-number click. It fetches the fragment's presenter at click time, clears
 * its A().b_3 and then calls C().d(), the same steps ActionDialogListener takes for button code
 * -3.
 */
package app.auth.unavailable2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TryAnotherPhoneClickListener implements View.OnClickListener {
    public final UnavailableAccountFragment fragment;

    public TryAnotherPhoneClickListener(UnavailableAccountFragment unavailableAccountFragment) {
        this.fragment = unavailableAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        UnavailableAccountFragment unavailableAccountFragment = this.fragment;
        int i = UnavailableAccountFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(unavailableAccountFragment, "this$0");
        UnavailableAccountPresenter unavailableAccountPresenter = (UnavailableAccountPresenter) unavailableAccountFragment.getPresenter();
        // b_3 is cleared before d() runs, in the same order ActionDialogListener uses.
        unavailableAccountPresenter.A().b_3 = null;
        unavailableAccountPresenter.C().d();
    }
}
