package app.superapp.bridge;

/**
 * Declares no fields or methods, so instances carry no state at all.
 */
public class BridgeHolder {
}
