package app.sdk.api.core.chain;

import com.vk.api.sdk.VKApiManager;

/**
 * One link of a call chain: runs (or wraps another link) with the manager it was made for.
 */
public abstract class ChainCall<T> {
    public final VKApiManager manager;

    public ChainCall(VKApiManager manager) {
        this.manager = manager;
    }

    public abstract T call(ChainArgs args) throws Exception;
}
