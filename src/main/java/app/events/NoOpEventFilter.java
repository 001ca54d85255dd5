/*
 * Filter that adds nothing to EventFilter; StatFilter creates one per instance.
 */
package app.events;

public final class NoOpEventFilter implements EventFilter {}
