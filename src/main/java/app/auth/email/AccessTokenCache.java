/*
 * Holds an access token next to a bounded LRU cache that maps a username to an
 * EmailCreationResponse stored for it.
 */
package app.auth.email;

import app.email.response.EmailCreationResponse;
import androidx.collection.LruCache;
import kotlin.jvm.internal.Intrinsics;

public final class AccessTokenCache {
    public final String accessToken;
    public LruCache<String, EmailCreationResponse> tokenCache;

    public AccessTokenCache(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
        // Capacity is 20 entries; adding a 21st distinct username evicts the least recently used
        // one.
        this.tokenCache = new LruCache<>(20);
    }
}
