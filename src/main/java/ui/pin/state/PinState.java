package ui.pin.state;

/**
 * Base class for pin input states.
 */
public abstract class PinState {

    /**
     * Base with no fields; subclasses hold any state data.
     */
    public PinState() {
    }
}
