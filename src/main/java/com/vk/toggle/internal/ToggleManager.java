package com.vk.toggle.internal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.toggle.sync.ToggleErrorHandler;
import app.toggle.sync.ToggleEventBus;
import app.toggle.sync.ToggleSyncConsumer;
import app.toggle.sync.storage.FeatureStorage;
import app.toggle.sync.storage.FeatureStorageRepository;
import app.toggle.sync.storage.ToggleCache;
import com.vk.toggle.anonymous.SakFeatures;
import i.q.toggle.FeatureToggles;
import i.q.toggle.ToggleStorage;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the feature toggles of one user. {@link #init} opens the user's toggle storage and, when
 * the config has a fetcher, asks the server for the toggles of the locally known features:
 * ToggleSyncConsumer applies the answer and ToggleErrorHandler marks a failed sync. Writers of
 * the sync state hold this object's lock.
 */
public class ToggleManager {

    /** State of the server sync: Empty until an answer was applied, Done afterwards. */
    public enum Sync {
        Empty,
        Done
    }

    /**
     * What {@link #init} needs: the local features, the id of the user whose storage is used, the
     * repository the storage writes to and the fetcher of server toggles (null: no sync).
     */
    public static final class Config {
        public final SakFeatures features;
        public final String userId;
        public final FeatureStorageRepository repository;
        public final FeatureToggles.ToggleFetcher fetcher;

        public Config(SakFeatures features, String userId, FeatureStorageRepository repository,
                      FeatureToggles.ToggleFetcher fetcher) {
            Intrinsics.checkNotNullParameter(features, "features");
            Intrinsics.checkNotNullParameter(repository, "repository");
            this.features = features;
            this.userId = userId;
            this.repository = repository;
            this.fetcher = fetcher;
        }

        /** The same config for another user's storage. */
        public Config withUserId(String userId) {
            return new Config(features, userId, repository, fetcher);
        }
    }

    public Sync syncState = Sync.Empty;
    public ToggleStorage storage = ToggleStorage.Defaults.noOpStorage;
    /** Version of the toggle set last applied from the server. */
    public int version;
    /** Toggles set locally; their keys win over the server. */
    public final ToggleCache cache = new ToggleCache();
    public final ToggleEventBus eventBus = new ToggleEventBus();
    public Config config;

    /**
     * Opens the storage of config.userId and starts a sync. A stored hash that differs from
     * {@link #getHash()} means the local features changed since the last sync, so the version is
     * reset and the next answer is applied in full.
     */
    public synchronized void init(Config config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.storage = new FeatureStorage(String.valueOf(config.userId), LazyKt.lazyOf(config.repository));
        this.version = storage.getHash() == getHash() ? storage.getVersion() : 0;
        this.syncState = Sync.Empty;
        FeatureToggles.ToggleFetcher fetcher = config.fetcher;
        if (fetcher != null) {
            List<FeatureToggles.Toggle> supported = new ArrayList<>();
            for (String key : config.features.featureKeys) {
                supported.add(new FeatureToggles.Toggle(key, false, null));
            }
            fetcher.fetchToggles(new FeatureToggles.SupportedToggles(version, supported))
                .subscribe(new ToggleSyncConsumer(this), new ToggleErrorHandler(this));
        }
    }

    /** The local features; empty before {@link #init}. */
    public SakFeatures getFeatures() {
        Config current = config;
        return current != null ? current.features : new SakFeatures(java.util.Collections.<String>emptySet());
    }

    /** Hash of the local feature keys, independent of their order. */
    public long getHash() {
        return getFeatures().featureKeys.hashCode();
    }

    /** Stores the toggle's state under its key in the app storage. */
    public void applyFeature(FeatureToggles.Toggle toggle) throws JSONException {
        Intrinsics.checkNotNullParameter(toggle, "toggle");
        JSONObject json = new JSONObject();
        json.put("enabled", toggle.enabled);
        json.putOpt("value", toggle.value);
        storage.putString(toggle.key, json.toString(), false);
    }
}
