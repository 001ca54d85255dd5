/*
 * Marker interface for event filters; it declares no methods.
 */
package app.events;

public interface EventFilter {}
