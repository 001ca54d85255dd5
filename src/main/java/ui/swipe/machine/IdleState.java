package ui.swipe.machine;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class IdleState extends MachineState {
    public static final IdleState INSTANCE = new IdleState();
    /**
     * From idle the only allowed move is to dismissed, never directly to touched or swiping.
     */
    public static final Set<MachineState> allowedTransitions = SetsKt.setOf(DismissedState.INSTANCE);

    public IdleState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
