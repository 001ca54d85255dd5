package app.stat.core.storage;

import app.sdk.stat.storage.SqliteStatStorage;
import app.stat.core.storage.base.StateStore;
import app.stat.state.EventState;

/**
 * Reads the event states that SqliteStatStorage.saveState wrote, so event ids continue across
 * starts.
 */
public final class StateStoreImpl implements StateStore {
    private final SqliteStatStorage storage;

    public StateStoreImpl(SqliteStatStorage storage) {
        this.storage = storage;
    }

    /** The main (true) or benchmark (false) state, or null when none was saved. */
    public EventState readState(boolean main) {
        return storage.readState(main);
    }
}
