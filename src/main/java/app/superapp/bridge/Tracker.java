package app.superapp.bridge;

/**
 * The kit's event tracker bridge; the host's is TrackerStub, which tracks nothing, so it has no
 * methods of its own here.
 */
public interface Tracker {
}
