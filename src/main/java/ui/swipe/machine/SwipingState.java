package ui.swipe.machine;

import java.util.Set;

public final class SwipingState extends MachineState {
    public static final SwipingState INSTANCE = new SwipingState();
    /**
     * Swiping can only move back to idle.
     */
    public static final Set<MachineState> allowedTransitions = m.c.a.g.a.j0(IdleState.INSTANCE);

    public SwipingState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
