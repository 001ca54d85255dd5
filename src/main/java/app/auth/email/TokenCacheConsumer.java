/*
 * Rx consumer that stores each EmailCreationResponse it receives in the AccessTokenCache's LRU
 * cache, keyed by the username given at construction.
 */
package app.auth.email;

import app.email.response.EmailCreationResponse;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TokenCacheConsumer implements Consumer {
    public final AccessTokenCache cache;
    public final String username;
    public TokenCacheConsumer(AccessTokenCache cache, String username) {
        this.cache = cache;
        this.username = username;
    }

    @Override
    public final void accept(Object minimalEmailData) {
        AccessTokenCache this$0 = cache;
        String $username = username;
        EmailCreationResponse response = (EmailCreationResponse) minimalEmailData;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($username, "$username");

        // The put overwrites any earlier response for that username and marks it most recently
        // used, so it is the last to be evicted.
        this$0.tokenCache.put($username, response);
    }
}
