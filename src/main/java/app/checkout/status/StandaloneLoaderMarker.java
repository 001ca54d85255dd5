/*
 * Declares no members, so implementing it adds no behaviour.
 */
package app.checkout.status;

public interface StandaloneLoaderMarker {}
