/*
 * Implements SessionListener while adding no fields or methods.
 */
package app.superapp.bridge;

public final class SessionListenerStub implements SessionListener {
}
