package app.toggle.sync;

import io.reactivex.rxjava3.subjects.PublishSubject;

public final class ToggleEventBus {

    public final m.c.a.j.c<ToggleEvent> subject;

    public ToggleEventBus() {
        m.c.a.j.c source = new PublishSubject<>();
        // The subject is wrapped in m.c.a.j.b only if it is not already that type, so it is never
        // wrapped twice.
        if (!(source instanceof m.c.a.j.b)) {
            source = new m.c.a.j.b<>(source);
        }
        this.subject = source;
    }

    public static class ToggleEvent {
    }

    public static final class ToggleSyncDone extends ToggleEvent {
    }
}
