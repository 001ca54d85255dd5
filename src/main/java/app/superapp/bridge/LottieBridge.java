package app.superapp.bridge;

/**
 * Animation bridge the host hands to SuperappKit. The code calls no member of it yet; it is only
 * registered in ServiceLocator.
 */
public interface LottieBridge {
}
