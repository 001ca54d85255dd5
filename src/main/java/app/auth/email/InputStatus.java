/*
 * Immutable value for the email field's input state (focus, an error message and a locked flag)
 * with value equality and a copy helper that rebuilds an instance, taking from the old one each
 * field whose bit is set in a mask. Consumers call copy with mask 5 to swap in a new error while
 * keeping focus and locked.
 */
package app.auth.email;

import app.util.text.MessageUtils;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class InputStatus {
    public final boolean hasFocus;
    public final String error;
    public final boolean locked;
    public InputStatus(boolean hasFocus, String error, boolean locked) {
        this.hasFocus = hasFocus;
        this.error = error;
        this.locked = locked;
    }

    // each set bit of mask keeps the current value: 1 = hasFocus, 2 = error, 4 = locked
    public static InputStatus copy(InputStatus inputStatus, boolean hasFocus, String error, boolean locked, int mask) {
        if ((mask & 1) != 0) {
            hasFocus = inputStatus.hasFocus;
        }
        if ((mask & 2) != 0) {
            error = inputStatus.error;
        }
        if ((mask & 4) != 0) {
            locked = inputStatus.locked;
        }
        // A null inputStatus throws NullPointerException whatever the mask: with any bit set the
        // field read fails first, with mask 0 this check does.
        Objects.requireNonNull(inputStatus);
        return new InputStatus(hasFocus, error, locked);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputStatus)) {
            return false;
        }
        InputStatus inputStatus = (InputStatus) other;
        if (this.hasFocus != inputStatus.hasFocus) {
            return false;
        }
        // Two null errors count as equal here.
        if (!Intrinsics.areEqual(this.error, inputStatus.error)) {
            return false;
        }
        return this.locked == inputStatus.locked;
    }

    @Override
    public int hashCode() {
        // Booleans hash as 1 or 0; e.g. hasFocus=true, error=null, locked=false gives (1*31 +
        // 0)*31 + 0 = 961.
        int hasFocusBits = this.hasFocus ? 1 : 0;
        int result = (hasFocusBits != 0 ? 1 : hasFocusBits) * 31;
        String error = this.error;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        int lockedBits = this.locked ? 1 : 0;
        return result + (lockedBits == 0 ? lockedBits : 1);
    }

    @Override
    public String toString() {
        boolean hasFocus = this.hasFocus;
        String error = this.error;
        boolean locked = this.locked;
        return MessageUtils.appendBoolean(new StringBuilder().append("InputStatus(hasFocus=").append(hasFocus).append(", error=").append(error)
                .append(", locked="), locked, ")");
    }
}
