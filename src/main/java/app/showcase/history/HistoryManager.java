/*
 * Keeps the view history of showcase campaigns in memory, split into roller items and items of all
 * other types, each keyed by label. The constructor loads the list saved by HistoryStorage.
 * removeExpired drops entries a week or more old, measured against timeSupplier. markShown records
 * a view and saves the pruned combined list.
 */
package app.showcase.history;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.function.Supplier;

import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.MRGService;
import ru.pelraro.mrgservice.showcase.internal.history.HistoryItem;

import support.util.SupportUtils;

public class HistoryManager {

    private final static long ONE_WEEK_SECONDS = 7 * 24 * 3600L;

    public HistoryStore<List<HistoryItem>> storage;
    public Supplier<Integer> timeSupplier;
    public Map<String, HistoryItem> rollerHistory = new HashMap<>();
    public Map<String, HistoryItem> campaignHistory = new HashMap<>();

    public static volatile HistoryManager instance;

    /**
     * Double-checked locking on the volatile instance creates one manager, backed by
     * HistoryStorage and ServerTimeSupplier, on the first call.
     */
    public static HistoryManager getInstance() {
        HistoryManager result = instance;
        if (result == null) {
            synchronized (HistoryManager.class) {
                result = instance;
                if (result == null) {
                    HistoryStorage storage = new HistoryStorage(MRGService.getAppContext());
                    ServerTimeSupplier timeSupplier = new ServerTimeSupplier();
                    instance = result = new HistoryManager(storage, timeSupplier);
                }
            }
        }
        return result;
    }

    public HistoryManager(HistoryStore<List<HistoryItem>> storage, Supplier<Integer> timeSupplier) {
        this.storage = storage;
        this.timeSupplier = timeSupplier;

        // Reads the same preference file and key that HistoryStorage.save writes, where
        // campaign_type holds the exact enum name.
        HistoryStorage historyStorage = (HistoryStorage) storage;
        List<HistoryItem> storageCampaigns = new ArrayList<>();
        String saved = historyStorage.context
                .getSharedPreferences("mrgs.showcase.history", Context.MODE_PRIVATE)
                .getString("showed_adverts", "");
        if (!SupportUtils.isNullOrEmpty(saved)) {
            ArrayList savedList = MRGSJson.listWithString(saved);
            if (savedList != null) {
                for (MRGSMap map : (ArrayList<MRGSMap>) savedList) {
                    String campaignId = (String) map.get("campaign_id", "-1");
                    int viewTime = (Integer) map.get("view_time", Integer.valueOf(0));
                    // Неизвестный тип кампании считается STATIC
                    HistoryItem.CampaignType type = HistoryItem.CampaignType.STATIC;
                    String typeName = (String) map.get("campaign_type", "");
                    for (HistoryItem.CampaignType candidate : HistoryItem.CampaignType.values()) {
                        if (candidate.name().equals(typeName)) {
                            type = candidate;
                            break;
                        }
                    }
                    storageCampaigns.add(new HistoryItem(campaignId, type, viewTime));
                }
            }
        }

        // A label seen twice keeps the later item, since put overwrites.
        for (HistoryItem item : storageCampaigns) {
            if (item.campaignType == HistoryItem.CampaignType.ROLLER) {
                this.rollerHistory.put(item.label, item);
            } else {
                this.campaignHistory.put(item.label, item);
            }
        }
        removeExpired();
    }

    /**
     * Prunes first, then returns a new list with non-roller items before roller items; the order
     * inside each group follows the HashMap.
     */
    public List<HistoryItem> getHistory() {
        removeExpired();
        List<HistoryItem> campaigns = new ArrayList<>(campaignHistory.values());
        campaigns.addAll(rollerHistory.values());
        return campaigns;
    }

    /**
     * Each item's count is treated as a time value. With the week being 604800, an item at 1000000
     * is removed once the time reaches 1604800 and kept at 1604799.
     */
    public final void removeExpired() {
        final int currentTime = timeSupplier.get();
        // Values are copied first so that entries can be removed from the map without disturbing
        // the iteration.
        List<HistoryItem> toRemove = new ArrayList<>(rollerHistory.values());
        for (HistoryItem i : toRemove) {
            if (i.count + ONE_WEEK_SECONDS <= currentTime) {
                rollerHistory.remove(i.label);
            }
        }
        toRemove = new ArrayList<>(campaignHistory.values());
        for (HistoryItem i : toRemove) {
            if (i.count + ONE_WEEK_SECONDS <= currentTime) {
                campaignHistory.remove(i.label);
            }
        }
    }

    /**
     * Always records the id as STATIC in campaignHistory, replacing any earlier entry there. It
     * then saves the pruned history of both maps, so expired items also disappear from storage.
     */
    public final void markShown(String id) {
        HistoryItem item = new HistoryItem(
                id,
                HistoryItem.CampaignType.STATIC,
                timeSupplier.get()
        );
        campaignHistory.remove(id);
        campaignHistory.put(id, item);

        ((HistoryStorage) storage).save(getHistory());
    }
}
