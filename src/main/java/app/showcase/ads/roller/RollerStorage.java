/*
 * Keeps the history of shown roller responses in private shared preferences, as a JSON array under
 * roller_ads_shown. Each save reads the whole array, merges in or appends the current response,
 * and writes the whole array back, so nothing is cached between calls.
 */
package app.showcase.ads.roller;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.mrgservice.MRGSLog;

import app.banner.content.AdsResponse;
import support.util.SupportUtils;

public class RollerStorage {
    public static final String TAG = "c";

    private static final int MAX_HISTORY_SIZE = 12;

    public final Context context;

    public RollerStorage(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("mrgs.showcase.ads", Context.MODE_PRIVATE);
    }

    public void saveShownRollers(AdsResponse ads) {
        // Responses without an id are not recorded, since entries are matched by id.
        if (ads == null || SupportUtils.isNullOrEmpty(ads.getId())) {
            return;
        }

        RollerEntity current = new RollerEntity(ads);

        List<RollerEntity> history = new ArrayList<>();

        String string = getPreferences().getString("roller_ads_shown", null);

        JSONArray listRead = null;
        // If the stored text cannot be parsed, the history starts empty and the write at the end
        // replaces it. Entries that fail to parse one by one are likewise dropped.
        if (string != null) {
            try {
                listRead = new JSONArray(string);
            } catch (JSONException e) {
                MRGSLog.error(TAG + " readAllRollers, failed read roller", e);
            }
        }

        if (listRead != null) {
            for (int i = 0; i < listRead.length(); i++) {
                try {
                    JSONObject obj = listRead.getJSONObject(i);
                    history.add(new RollerEntity(obj));
                } catch (JSONException e) {
                    MRGSLog.error(TAG + " readAllRollers, failed parse roller", e);
                }
            }
        }

        RollerEntity itemWithSameId = null;
        for (RollerEntity item : history) {
            if (current.id.equals(item.id)) {
                itemWithSameId = item;
                break;
            }
        }

        // A new id is appended with the current time. A known id instead gains the new campaign
        // refs, with the set ignoring repeats, and its timestamp is refreshed.
        if (itemWithSameId == null) {
            // Храним не больше MAX_HISTORY_SIZE роликов, удаляя самый старый
            if (history.size() >= MAX_HISTORY_SIZE) {
                RollerEntity toRemove = null;
                for (RollerEntity item : history) {
                    // The strict comparison keeps the first of several equal oldest timestamps.
                    // With 12 stored entries timed 100 to 1200, the one at 100 goes, and adding
                    // the new entry brings the count back to 12.
                    if (toRemove == null || toRemove.timestamp > item.timestamp) {
                        toRemove = item;
                    }
                }
                if (toRemove != null) {
                    history.remove(toRemove);
                }
            }
            current.timestamp = System.currentTimeMillis();
            history.add(current);
        } else {
            List<RollerCampaignRef> toAdd = new ArrayList<>(current.campaignRefs);
            itemWithSameId.campaignRefs.addAll(toAdd);
            itemWithSameId.timestamp = System.currentTimeMillis();
        }

        JSONArray listWrite = new JSONArray();
        for (RollerEntity i : history) {
            try {
                listWrite.put(i.toJson());
            } catch (JSONException e) {
                MRGSLog.error(TAG + " saveShownRollerAds, failed read roller", e);
            }
        }
        // apply writes asynchronously and overwrites the previous array.
        getPreferences().edit()
                .putString("roller_ads_shown", listWrite.toString())
                .apply();
    }
}
