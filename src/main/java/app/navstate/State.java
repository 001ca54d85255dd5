/*
 * Marker interface that declares no methods.
 */
package app.navstate;

public interface State {}
