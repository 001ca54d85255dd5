/*
 * Turns history items into a map with two lists, campaigns and rollers. Roller items carry
 * roller_id and view_time. Every other item carries campaign_id, view_time and its type in lower
 * case, so STATIC becomes static, unlike the enum name that HistoryStorage keeps.
 */
package app.showcase.history;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mrgservice.MRGSMap;
import ru.pelraro.mrgservice.showcase.internal.history.HistoryItem;

public class HistoryPayload {
    public List<HistoryItem> items;

    public HistoryPayload(List<HistoryItem> items) {
        this.items = items;
    }

    public MRGSMap toMap() {
        List<MRGSMap> campaigns = new ArrayList<>();
        List<MRGSMap> rollers = new ArrayList<>();

        // Items keep their input order within each list.
        for (HistoryItem item : items) {
            MRGSMap map = new MRGSMap();
            if (item.campaignType == HistoryItem.CampaignType.ROLLER) {
                map.put("roller_id", item.label);
                map.put("view_time", item.count);
                rollers.add(map);
            } else {
                map.put("campaign_id", item.label);
                map.put("campaign_type", item.campaignType.name().toLowerCase());
                map.put("view_time", item.count);
                campaigns.add(map);
            }
        }

        MRGSMap payload = new MRGSMap();
        payload.put("campaigns", campaigns);
        payload.put("rollers", rollers);
        return payload;
    }
}
