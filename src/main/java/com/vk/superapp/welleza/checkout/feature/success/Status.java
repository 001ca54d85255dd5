/*
 * Pairs a StatusState with an Action, and both are required to be non-null. It is Serializable and
 * compared by value on both fields.
 */
package com.vk.superapp.welleza.checkout.feature.success;

import com.vk.superapp.welleza.checkout.feature.success.states.Action;
import com.vk.superapp.welleza.checkout.feature.success.states.StatusState;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Status implements Serializable {

    private final Action action;
    private final StatusState state;

    public Status(StatusState state, Action action) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        this.state = state;
        this.action = action;
    }

    public final Action getAction() {
        return action;
    }

    public final StatusState getState() {
        return state;
    }

    public String toString() {
        StatusState statusState = this.state;
        Action action = this.action;
        return "Status(state=" + statusState + ", action=" + action + ")";
    }

    @Override
    public int hashCode() {
        // Written as action + state * 31, which is the same sum as state * 31 + action, so it
        // agrees with the state-then-action order used in equals.
        return this.action.hashCode() + (this.state.hashCode() * 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Status)) {
            return false;
        }
        Status status = (Status) obj;
        // State is compared first and then action, and both must be equal for the statuses to
        // match.
        if (!Intrinsics.areEqual(this.state, status.state)) {
            return false;
        }
        return Intrinsics.areEqual(this.action, status.action);
    }
}
