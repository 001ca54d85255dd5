/*
 * Swiping state singleton whose only allowed transition is back to IdleState, so a swipe cannot
 * move directly to dismissal.
 */
package ui.swipe.machine;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class SwipingState extends MachineState {
    public static final SwipingState INSTANCE = new SwipingState();
    public static final Set<MachineState> allowedTransitions = SetsKt.setOf(IdleState.INSTANCE);

    public SwipingState() {
        super(null);
    }

    @Override
    public Set<MachineState> getAllowedTransitions() {
        return allowedTransitions;
    }
}
