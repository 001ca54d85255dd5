/*
 * Declares no members, so implementing it adds only a type, not behavior.
 */
package app.security.keystore;

public interface CryptoMarker {
}
