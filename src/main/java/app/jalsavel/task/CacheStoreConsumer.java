package app.jalsavel.task;

import com.vk.jalsavel.JalsaVelInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Stores each emitted list in JalsaVelStore.cachedInfos, replacing the previous list rather than
 * merging with it.
 */
public final class CacheStoreConsumer implements Consumer<List<JalsaVelInfo>> {
    final public static CacheStoreConsumer INSTANCE = new CacheStoreConsumer();

    public CacheStoreConsumer() {
    }

    @Override
    public final void accept(List<JalsaVelInfo> infos) { JalsaVelStore.cachedInfos = infos; }
}
