/*
 * Stateless PinState; INSTANCE gives one shared object for the initial state.
 */
package ui.pin.state;

/**
 * Initial pin state.
 */
public final class PinEmptyState extends PinState {

    public static final PinEmptyState INSTANCE = new PinEmptyState();

    public PinEmptyState() {
        super();
    }
}
