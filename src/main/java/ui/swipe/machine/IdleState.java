package ui.swipe.machine;

import java.util.Set;

public final class IdleState extends MachineState {
    public static final IdleState INSTANCE = new IdleState();
    /**
     * From idle the only allowed move is to dismissed, never directly to touched or swiping.
     */
    public static final Set<MachineState> allowedTransitions = m.c.a.g.a.j0(DismissedState.INSTANCE);

    public IdleState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
