/*
 * Empty marker interface with no methods; implementers share only this type.
 */
package app.stat.events;

public interface StatEvent {
}
