/*
 * Marker interface with no methods, so it declares no behaviour.
 */
package app.auth.fastlogin.listeners;

public interface FastLoginListener {
}
