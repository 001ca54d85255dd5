package app.browser.callbacks;

import io.reactivex.rxjava3.functions.Function;

public final class OwnerPassthrough implements Function {
    public final PageLoader owner;

    public OwnerPassthrough(PageLoader owner) {
        this.owner = owner;
    }

    /**
     * Ignores the incoming value and always emits the same PageLoader.
     */
    @Override
    public final Object apply(Object obj) {
        return this.owner;
    }
}
