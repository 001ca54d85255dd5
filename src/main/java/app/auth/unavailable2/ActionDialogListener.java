/*
 * Handles a dialog button press. It first finishes the funnel tracking held by the PhoneArgs when
 * a tracker is set, then branches on the button code to act through the presenter.
 */
package app.auth.unavailable2;

import app.auth.silent.JalsaVelEvent;
import app.auth.ui.ScreenFunnelTracker;
import app.ui.modalsheet.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDialogListener implements DialogButtonListener {
    public final PhoneArgs owner;
    public final UnavailableAccountPresenter presenter;

    public ActionDialogListener(PhoneArgs phoneArgs, UnavailableAccountPresenter unavailableAccountPresenter) {
        this.owner = phoneArgs;
        this.presenter = unavailableAccountPresenter;
    }

    @Override // app.ui.modalsheet.DialogButtonListener
    public final void onClick(int i) {
        PhoneArgs phoneArgs = this.owner;
        UnavailableAccountPresenter unavailableAccountPresenter = this.presenter;
        Intrinsics.checkNotNullParameter(phoneArgs, "this$0");
        Intrinsics.checkNotNullParameter(unavailableAccountPresenter, "$presenter");
        ScreenFunnelTracker screenFunnelTracker = phoneArgs.listener;
        if (screenFunnelTracker != null) {
            screenFunnelTracker.trackFinish();
        }
        // Code -3 clears A().b_3 and calls C().d(), the same steps as
        // TryAnotherPhoneClickListener. Code -1 posts JalsaVelEvent.Result(true) through B(), like
        // SupportClickListener. Any other code stops after the tracking call.
        if (i != -3) {
            if (i == -1) {
                unavailableAccountPresenter.B().B(new JalsaVelEvent.Result(true));
            }
            return;
        }
        unavailableAccountPresenter.A().b_3 = null;
        unavailableAccountPresenter.C().d();
    }
}
