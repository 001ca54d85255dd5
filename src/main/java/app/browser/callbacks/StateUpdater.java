/*
 * Consumer that stores each emitted ScrollState as the page loader's result, holding the loader's
 * lock, the same lock PendingStateResolver holds when it reads the result.
 */
package app.browser.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

public final class StateUpdater implements Consumer {
    public final PageLoader owner;

    public StateUpdater(PageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        ScrollState state = (ScrollState) obj;
        synchronized (this.owner.lock) {
            this.owner.result = state;
        }
    }
}
