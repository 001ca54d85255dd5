/*
 * Base for the swipe state singletons. Each subclass returns the set of states it may move to, and
 * toString yields the simple class name, such as IdleState.
 */
package ui.swipe.machine;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MachineState {
    public abstract Set<MachineState> getAllowedTransitions();

    public MachineState(DefaultConstructorMarker marker) {
    }


    @Override
    public String toString() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        return simpleName;
    }
}
