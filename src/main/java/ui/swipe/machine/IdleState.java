package ui.swipe.machine;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class IdleState extends MachineState {
    public static final IdleState INSTANCE = new IdleState();
    /**
     * From idle a touch, a swipe or a dismissal may follow.
     */
    public static final Set<MachineState> allowedTransitions = SetsKt.setOf(new MachineState[]{TouchedState.INSTANCE, SwipingState.INSTANCE, DismissedState.INSTANCE});

    public IdleState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
