/*
 * Applies a successful toggle response to the manager as an RxJava Consumer. Under the manager's
 * lock it marks sync Done and stores the hash. It rebuilds toggles only when the response version
 * differs from the stored one. In the rebuild, local feature keys found in neither the cache nor
 * the response get a default toggle, stored app values whose key is not a local feature are
 * removed, and response toggles not in the cache are applied. In every case it then posts
 * ToggleSyncDone and logs the elapsed time.
 */
package app.toggle.sync;

import com.vk.log.L;
import com.vk.toggle.anonymous.SakFeatures;
import com.vk.toggle.internal.ToggleManager;

import i.q.toggle.FeatureToggles;
import i.q.toggle.FeatureToggles.Toggle;
import app.toggle.sync.storage.ToggleCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class ToggleSyncConsumer implements Consumer {

    public final ToggleManager toggleManager;

    public ToggleSyncConsumer(ToggleManager sakFeatures) {
        this.toggleManager = sakFeatures;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        ToggleManager sakFeatures = this.toggleManager;
        FeatureToggles.SupportedToggles response = (FeatureToggles.SupportedToggles) obj;
        Intrinsics.checkNotNullParameter(sakFeatures, "this$0");
        Intrinsics.checkNotNullExpressionValue(response, "it");
        // The whole update runs under the manager's lock, the one ToggleErrorHandler also takes,
        // so syncState, version and storage change together.
        synchronized (sakFeatures) {
            Intrinsics.checkNotNullParameter(response, "response");
            sakFeatures.syncState = ToggleManager.Sync.Done;
            int i = response.version;
            long currentTimeMillis = System.currentTimeMillis();
            // The stored hash is the manager's own current hash, not a value from the response,
            // and it is written even when the version is unchanged.
            sakFeatures.storage.setHash(sakFeatures.getHash());
            // Example: with stored version 5, a response with version 5 skips the rebuild and only
            // logs. A response with version 6 writes 6 to the field and to storage before the
            // rebuild.
            if (sakFeatures.version != i)
            {
                sakFeatures.version = i;
                sakFeatures.storage.setVersion(i);
                // Copying into a HashSet collapses response toggles that compare equal, so each is
                // applied once.
                HashSet<Toggle> hashSet = new HashSet<>();
                hashSet.addAll(response.toggles);
                SakFeatures sakFeatures1 = (SakFeatures) sakFeatures.getFeatures();
                Intrinsics.checkNotNullParameter(sakFeatures1, "this");
                HashMap<String, Toggle> hashMap = new HashMap<>();
                for (String key : sakFeatures1.featureKeys)
                {
                    // Every local feature key starts as a Toggle with false as its second
                    // argument; the next loops decide which of these defaults are actually
                    // applied.
                    hashMap.put(key, new Toggle(key, false, null, 6));
                }
                // Keys of the toggles sent by the server
                HashSet<String> hashSet2 = new HashSet<>();
                Iterator serverFeaturesIterator = hashSet.iterator();
                Intrinsics.checkNotNullExpressionValue(serverFeaturesIterator, "serverFeatures.iterator()");
                while (serverFeaturesIterator.hasNext())
                    {
                    Object featureObj = serverFeaturesIterator.next();
                    Intrinsics.checkNotNullExpressionValue(featureObj, "serverFeaturesIterator.next()");
                    hashSet2.add(((Toggle) featureObj).key);
                }
                // Local features that are neither cached nor sent by the server
                for (Map.Entry<String, Toggle> entry : hashMap.entrySet())
                {
                    String key = entry.getKey();
                    Toggle toggle = entry.getValue();
                    ToggleCache cache = sakFeatures.cache;
                    Objects.requireNonNull(cache);
                    Intrinsics.checkNotNullParameter(key, "key");
                    // Cached keys keep their cached toggle, and keys the server sent are applied
                    // by the last loop, so only keys in neither set get this default.
                    if (cache.entries.containsKey(key) || hashSet2.contains(key)) {
                        continue;
                    }
                    sakFeatures.applyFeature(toggle);
                }
                // Stored app toggles (isUserStorage false) whose key is no longer a local feature
                // are removed; server toggles are written again below.
                sakFeatures.storage.edit(false, entry -> {
                    if (!hashMap.containsKey(entry.key)) sakFeatures.storage.remove(entry.key);
                    return kotlin.Unit.INSTANCE;
                });
                Iterator<Toggle> it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    Toggle value = it2.next();
                    ToggleCache cache2 = sakFeatures.cache;
                    String key = value.key;
                    Objects.requireNonNull(cache2);
                    Intrinsics.checkNotNullParameter(key, "key");
                    // A cached key is left unchanged even when the server sent a toggle for it.
                    if (!cache2.entries.containsKey(key)) {
                        sakFeatures.applyFeature(value);
                    }
                }
            }
            else
            {
                L.logMessage("toggles: version is same!");
            }
            Intrinsics.checkNotNullParameter((SakFeatures) sakFeatures.getFeatures(), "this");
            ToggleEventBus eventBus = sakFeatures.eventBus;
            ToggleEventBus.ToggleSyncDone event = new ToggleEventBus.ToggleSyncDone();
            Objects.requireNonNull(eventBus);
            Intrinsics.checkNotNullParameter(event, "o");
            // Observers receive ToggleSyncDone after every successful response, whether or not the
            // version changed.
            eventBus.subject.onNext(event);
            // The start time was taken after the lock was acquired, so the logged figure excludes
            // any wait for the lock.
            L.logMessage("toggles: sync time=" + (System.currentTimeMillis() - currentTimeMillis) + " ms");
        }
    }
}
