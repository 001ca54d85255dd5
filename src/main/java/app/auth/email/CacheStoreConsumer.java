/*
 * Rx consumer that stores each EmailCreationResponse it receives in the given AccessTokenCache's
 * LRU cache, keyed by the username fixed at construction.
 */
package app.auth.email;

import app.email.response.EmailCreationResponse;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CacheStoreConsumer implements Consumer {
    public final AccessTokenCache cache;
    public final String username;
    public CacheStoreConsumer(AccessTokenCache cache, String username) {
        this.cache = cache;
        this.username = username;
    }

    @Override
    public final void accept(Object minimalEmailData) {
        AccessTokenCache this$0 = cache;
        String $username = username;
        EmailCreationResponse it = (EmailCreationResponse) minimalEmailData;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($username, "$username");

        // A later response for the same username replaces the earlier one; LruCache rejects a null
        // key or value with NullPointerException.
        this$0.tokenCache.put($username, it);
    }
}
