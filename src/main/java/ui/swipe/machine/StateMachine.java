/*
 * Guards swipe state changes. The machine starts in IdleState, and transformTo moves only to a
 * state in the current state's allowed set, running the callback after the switch. Example: in
 * TouchedState, transformTo(SwipingState.INSTANCE, cb) returns false and cb never runs, since only
 * IdleState is allowed.
 */
package ui.swipe.machine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StateMachine {
    public MachineState currentState;

    public StateMachine() {
        this.currentState = IdleState.INSTANCE;
    }

    // Bit 2 of mask replaces onTransformed with the default no-op callback
    public static boolean transformToOrDefaults(StateMachine machine, MachineState newState, Function0 onTransformed, int mask) {
        return machine.transformTo(newState, (mask & 2) != 0 ? () -> Unit.INSTANCE : onTransformed);
    }

    public final boolean transformTo(MachineState newState, Function0<Unit> onTransformed) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        Intrinsics.checkNotNullParameter(onTransformed, "onTransformed");
        if (!this.currentState.getAllowedTransitions().contains(newState)) {
            return false;
        }
        this.currentState = newState;
        onTransformed.invoke();
        return true;
    }
}
