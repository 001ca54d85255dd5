package ui.swipe.machine;

import java.util.Set;

public final class TouchedState extends MachineState {
    public static final TouchedState INSTANCE = new TouchedState();
    /**
     * Touched can only move back to idle.
     */
    public static final Set<MachineState> allowedTransitions = m.c.a.g.a.j0(IdleState.INSTANCE);

    public TouchedState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
