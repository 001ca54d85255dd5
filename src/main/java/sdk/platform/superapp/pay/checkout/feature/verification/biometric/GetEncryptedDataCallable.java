/*
 * Wraps one token store read as a Callable, so the saved encrypted token can be fetched where a
 * task is expected.
 */
package sdk.platform.superapp.pay.checkout.feature.verification.biometric;

import com.vk.superapp.welleza.checkout.feature.verification.biometric.TokenStore;

import java.util.concurrent.Callable;

/** Reads the saved encrypted token (null when none is saved). */
public final class GetEncryptedDataCallable implements Callable<String> {
    private final TokenStore tokenStore;

    public GetEncryptedDataCallable(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public String call() {
        // No caching here: each call reads the store again.
        return tokenStore.getEncryptedData();
    }
}
