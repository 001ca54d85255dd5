package ui.swipe.machine;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class DismissedState extends MachineState {
    public static final DismissedState INSTANCE = new DismissedState();
    /**
     * Dismissed is final: it may only move to itself again, with no edge back to idle.
     */
    public static final Set<MachineState> allowedTransitions = SetsKt.setOf(DismissedState.INSTANCE);

    public DismissedState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
