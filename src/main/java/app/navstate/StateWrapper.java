/*
 * Pairs the last event state with the last navigation state, either of which may be null, and
 * compares, hashes and prints by both fields. A single Gson instance is kept on the class.
 */
package app.navstate;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.stat.state.EventState;

import kotlin.jvm.internal.Intrinsics;

public final class StateWrapper {
    public static final StateWrapper EMPTY = null;
    public static final Gson gson = new Gson();
    public final EventState.State lastState;
    public final EventState.State lastNavState;

    static {
        new JsonParser();
    }

    public StateWrapper(EventState.State lastState, EventState.State lastNavState) {
        this.lastState = lastState;
        this.lastNavState = lastNavState;
    }

    /**
     * Bit 0 of mask forces lastState to null and bit 1 forces lastNavState to null; the
     * no-argument constructor passes 3, so both end up null.
     */
    public StateWrapper(EventState.State lastState, EventState.State lastNavState, int mask) {
        int defaultLastState = mask & 1;
        int defaultLastNavState = mask & 2;
        this.lastState = defaultLastState != 0 ? null : lastState;
        this.lastNavState = defaultLastNavState != 0 ? null : lastNavState;
    }

    public StateWrapper() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateWrapper)) {
            return false;
        }
        StateWrapper wrapper = (StateWrapper) other;
        if (!Intrinsics.areEqual(lastState, wrapper.lastState)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastNavState, wrapper.lastNavState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        EventState.State lastState = this.lastState;
        // 31 times the first hash plus the second, with a null field counting as 0.
        int result = (lastState == null ? 0 : lastState.hashCode()) * 31;
        EventState.State lastNavState = this.lastNavState;
        return result + (lastNavState != null ? lastNavState.hashCode() : 0);
    }

    @Override
    public String toString() {
        EventState.State lastState = this.lastState;
        EventState.State lastNavState = this.lastNavState;
        return "StateWrapper(lastState=" + lastState + ", lastNavState=" + lastNavState + ")";
    }
}
