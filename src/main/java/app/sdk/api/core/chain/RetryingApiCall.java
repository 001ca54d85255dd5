package app.sdk.api.core.chain;

import com.vk.api.sdk.VKApiManager;

/**
 * A link that may run the call it wraps again, up to retryLimit more times.
 */
public abstract class RetryingApiCall<T> extends ChainCall<T> {
    public final int retryLimit;

    public RetryingApiCall(VKApiManager manager, int retryLimit) {
        super(manager);
        this.retryLimit = retryLimit;
    }
}
