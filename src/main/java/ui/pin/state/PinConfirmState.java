/*
 * Value state wrapping an entered PIN. equals, hashCode and toString all use only pin, so two
 * instances holding 1234 are equal and print as PinConfirmState(pin=1234).
 */
package ui.pin.state;

import java.util.Objects;

/**
 * State holding the entered pin.
 */
public final class PinConfirmState extends PinState {

    public final String pin;

    public PinConfirmState(String pin) {
        super();
        this.pin = pin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PinConfirmState)) {
            return false;
        }
        PinConfirmState other = (PinConfirmState) o;
        return Objects.equals(pin, other.pin);
    }

    @Override
    public int hashCode() {
        return pin.hashCode();
    }

    @Override
    public String toString() {
        return "PinConfirmState(pin=" + pin + ")";
    }
}
