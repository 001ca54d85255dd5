package app.api.identity;

import com.vk.superapp.api.dto.identity.WebCity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.screen.resolve.ApiRequest;

/**
 * Cities of one country whose names match a query, for the city picker. A null query asks for the
 * country's cities without a filter.
 */
public final class GetCities extends ApiRequest<List<WebCity>> {

    public GetCities(int countryId, String query) {
        super("database.getCities");
        putInt("country_id", countryId);
        if (query != null) {
            putString("q", query);
        }
    }

    /** Items that are not objects are skipped. */
    @Override
    public List<WebCity> parseResponse(JSONObject r) {
        List<WebCity> cities = new ArrayList<>();
        JSONObject response = r.optJSONObject("response");
        JSONArray items = response != null ? response.optJSONArray("items") : null;
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    cities.add(new WebCity(item));
                }
            }
        }
        return cities;
    }
}
