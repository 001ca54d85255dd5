/*
 * Empty marker interface. RegistrationTextWatcher casts it to RegistrationElementsTracker.
 */
package app.registration.funnels;

public interface TrackingMarker {
}
