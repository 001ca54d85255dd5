/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package app.bridge.requests;

public interface MarkerInterface {
}
