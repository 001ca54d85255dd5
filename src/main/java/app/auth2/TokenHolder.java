/*
 * Marker interface with no members; AuthInterceptor casts its holder to OAuthClient.
 */
package app.auth2;

public interface TokenHolder {}
