package app.superapp.bridge;

/**
 * Purchases bridge the host hands to SuperappKit. The code calls no member of it yet; it is only
 * registered in ServiceLocator.
 */
public interface PurchasesBridge {
}
