package app.browser.callbacks;

import io.reactivex.rxjava3.functions.Function;

public final class OwnerPassthrough implements Function {
    public final StateLoader owner;

    public OwnerPassthrough(StateLoader owner) {
        this.owner = owner;
    }

    /**
     * Ignores the incoming value and always emits the same StateLoader.
     */
    @Override
    public final Object apply(Object obj) {
        return this.owner;
    }
}
