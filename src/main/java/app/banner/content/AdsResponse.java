/*
 * Builds an ad response from a server strategy map: its id, click and skip times, and a campaign
 * list whose entries are parsed by AdContent.fromMap. Fields keep their defaults when the map is
 * null or a key is absent. Callers read the campaigns through getCampaigns, which returns a copy.
 */
package app.banner.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.mrgservice.MRGSList;
import ru.pelraro.mrgservice.MRGSLog;
import ru.pelraro.mrgservice.MRGSMap;

import support.util.SupportUtils;

public class AdsResponse {

    public static final String TAG = "j";

    public String adId = "";
    public int clickTime = 0;
    public int skipTime = 0;
    /**
     * Starts as an immutable empty list; fromMap replaces it with a mutable list only when a
     * campaigns entry exists.
     */
    public List<AdContent> campaigns = Collections.emptyList();

    public int getCampaignCount() {
        return campaigns.size();
    }

    /**
     * Возвращает id ответа сервера или пустую строку, если id нет
     */
    public String getId() {
        return this.adId == null ? "" : adId;
    }

    public List<AdContent> getCampaigns() {
        return new ArrayList<>(campaigns);
    }

    public static AdsResponse fromMap(MRGSMap strategyMap) {

        AdsResponse response = new AdsResponse();

        if (strategyMap != null) {
            response.adId = (String) strategyMap.get("id");

            String clickDecimal = (String) strategyMap.get("click_time");
            String skipDecimal = (String) strategyMap.get("skip_time");

            // An empty or missing value leaves the default 0; a non-numeric string makes parseInt
            // throw NumberFormatException out of fromMap.
            if (SupportUtils.isNotEmpty(clickDecimal)) {
                response.clickTime = Integer.parseInt(clickDecimal);
            }
            if (SupportUtils.isNotEmpty(skipDecimal)) {
                response.skipTime = Integer.parseInt(skipDecimal);
            }

            MRGSList campaignsList = (MRGSList) strategyMap.get("campaigns");
            StringBuilder stringBuilder = new StringBuilder();

            if (campaignsList != null) {
                response.campaigns = new ArrayList<>(campaignsList.size());
                // Every element is cast to MRGSMap. Campaigns that AdContent.fromMap returns as
                // null are dropped, and the ids that are kept go into the log as "a, b, ".
                for (MRGSMap campaignData : (List<MRGSMap>) (List) campaignsList) {

                    final AdContent campaign = AdContent.fromMap(campaignData);

                    if (campaign != null) {
                        stringBuilder.append(campaign.getId()).append(", ");
                        response.campaigns.add(campaign);
                    }

                }
            }

            MRGSLog.vp(TAG + " campaigns: " + stringBuilder);
        }

        return response;
    }
}
