/*
 * Routes a click to the fragment's presenter. The presenter is looked up at click time rather than
 * at construction and cast to UnavailableAccountPresenter, so the fragment must have created its
 * presenter before the first click arrives.
 */
package app.auth.unavailable2;

import android.view.View;

import app.auth.silent.JalsaVelEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same action as the -1 button in ActionDialogListener: posts JalsaVelEvent.Result(true) through
 * the presenter's B().
 */
public final class SupportClickListener implements View.OnClickListener {
    public final UnavailableAccountFragment fragment;

    public SupportClickListener(UnavailableAccountFragment unavailableAccountFragment) {
        this.fragment = unavailableAccountFragment;
    }

    @Override
    public final void onClick(View view) {
        UnavailableAccountFragment unavailableAccountFragment = this.fragment;
        int i = UnavailableAccountFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(unavailableAccountFragment, "this$0");
        ((UnavailableAccountPresenter) unavailableAccountFragment.getPresenter()).B().B(new JalsaVelEvent.Result(true));
    }
}
