package ui.swipe.machine;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class DismissedState extends MachineState {
    public static final DismissedState INSTANCE = new DismissedState();
    /**
     * Dismissed may move to touched, swiping or itself again, but has no edge back to idle.
     */
    public static final Set<MachineState> allowedTransitions = SetsKt.setOf(new MachineState[]{TouchedState.INSTANCE, SwipingState.INSTANCE, DismissedState.INSTANCE});

    public DismissedState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
