/*
 * Success callback for ResultCache.config that stores the fetched remote config in the owner's
 * shared results map, under the requestId given at construction.
 */
package app.auth.oauth.request;

import app.vkauth.model.VkConnectRemoteConfig;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResultStoreConsumer implements Consumer {

    public final ResultCache owner;
    public final int key;

    @Override
    public final void accept(Object value) {
        owner.results.put(key, (VkConnectRemoteConfig) value);
    }

    public ResultStoreConsumer(ResultCache owner, int key) {
        this.owner = owner;
        this.key = key;
    }
}
