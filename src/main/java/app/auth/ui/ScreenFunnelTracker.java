/*
 * Reports a bottom sheet's screen to RegistrationFunnelsTracker. trackStart records entering the
 * screen and keeps the returned event, and either trackEnd or trackFinish reports leaving it. The
 * pending flag, set at construction, lets at most one of these two leaving reports go out.
 */
package app.auth.ui;

import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

import com.vk.core.ui.bottomsheet.ModalBottomSheet;

public final class ScreenFunnelTracker implements ModalBottomSheet.Callback {

    public final SchemeStat.EventScreen screen;
    /**
     * When false, trackFinish (and so trackDialogAction) reports nothing, leaving trackEnd as the
     * only exit report.
     */
    public final boolean sendOnFinish;
    public boolean pending;
    /**
     * Holds the event returned by proceedOver. It is null until trackStart runs and is passed back
     * on each later report.
     */
    public SchemeStat.EventScreen currentEvent;

    public ScreenFunnelTracker(SchemeStat.EventScreen screen, boolean sendOnFinish) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
        this.sendOnFinish = sendOnFinish;
        this.pending = true;
    }

    @Override
    public void trackStart() {
        this.currentEvent = RegistrationFunnelsTracker.INSTANCE.proceedOver(this.currentEvent, this.screen, null, false);
    }

    @Override
    public void trackEnd() {
        // Clearing pending makes repeated trackEnd calls send nothing further.
        if (this.pending) {
            RegistrationFunnelsTracker.INSTANCE.returnFrom(this.screen, this.currentEvent);
            this.pending = false;
        }
    }

    public final void trackFinish() {
        // A finish clears pending, so a trackEnd that follows sends no returnFrom.
        if (this.sendOnFinish && this.pending) {
            RegistrationFunnelsTracker.INSTANCE.proceedFromOver(this.screen, this.currentEvent, null);
            this.pending = false;
        }
    }


    /** A button of the tracked dialog was pressed: the dialog is left as on finish (trackFinish). */
    public final void trackDialogAction() {
        trackFinish();
    }
}
