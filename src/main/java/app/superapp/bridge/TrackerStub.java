/*
 * Implements Tracker while adding no fields or methods.
 */
package app.superapp.bridge;

public final class TrackerStub implements Tracker {
}
