package app.bridge.events;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface BridgeMarker {
}
