package app.auth.anonymous;

/**
 * Marker interface.
 */
public interface AuthMarker {}
