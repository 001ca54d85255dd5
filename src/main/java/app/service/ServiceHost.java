/*
 * Supplies a base URL; UploadQueue hands this host to OAuthClient and KeyedEntry.
 */
package app.service;

public interface ServiceHost {
    String getBaseUrl();
}
