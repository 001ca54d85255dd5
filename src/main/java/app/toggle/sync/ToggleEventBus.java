/*
 * Holds a serialized publish subject that carries toggle events; ToggleSyncDone is posted after
 * each successful sync pass.
 */
package app.toggle.sync;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class ToggleEventBus {

    public final Subject<ToggleEvent> subject;

    public ToggleEventBus() {
        this.subject = PublishSubject.<ToggleEvent>create().toSerialized();
    }

    public static class ToggleEvent {
    }

    public static final class ToggleSyncDone extends ToggleEvent {
    }
}
