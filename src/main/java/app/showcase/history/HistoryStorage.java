/*
 * Saves the history item list as JSON in private shared preferences under showed_adverts, in the
 * shape that the HistoryManager constructor parses back.
 */
package app.showcase.history;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import ru.pelraro.mrgservice.MRGSJson;
import ru.pelraro.mrgservice.MRGSList;
import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.showcase.internal.history.HistoryItem;

public class HistoryStorage implements HistoryStore<List<HistoryItem>> {

    public final Context context;

    public HistoryStorage(Context context) {
        this.context = context;
    }

    /**
     * The argument must be a List of HistoryItem, or the cast throws. Each save replaces the whole
     * stored list, and campaign_type keeps the enum name so that reading it back matches exactly.
     */
    public void save(Object item) {
        List<HistoryItem> items = (List<HistoryItem>) item;
        MRGSList list = new MRGSList(items.size());
        for (HistoryItem i : items) {
            HashMap<Object, Object> hash = new MRGSMap();
            hash.put("campaign_id", i.label);
            hash.put("campaign_type", i.campaignType.name());
            hash.put("view_time", i.count);
            list.add(hash);
        }
        this.context.getSharedPreferences("mrgs.showcase.history", Context.MODE_PRIVATE).edit()
                .putString("showed_adverts", MRGSJson.stringWithList(list))
                .apply();
    }
}
