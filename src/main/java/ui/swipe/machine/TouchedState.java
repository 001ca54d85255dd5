package ui.swipe.machine;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * Touched state singleton that, like SwipingState, may only return to IdleState, so a touch cannot
 * lead straight into swiping or dismissal.
 */
public final class TouchedState extends MachineState {
    public static final TouchedState INSTANCE = new TouchedState();
    public static final Set<MachineState> allowedTransitions = SetsKt.setOf(IdleState.INSTANCE);

    public TouchedState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
