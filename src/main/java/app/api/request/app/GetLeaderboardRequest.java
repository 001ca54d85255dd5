package app.api.request.app;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.app.WebGameLeaderboard;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.screen.resolve.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * apps.getLeaderboard: the leaderboard of a game among the user's friends, by points or by level
 * (the app's leaderboard type: 1 levels, else points), with the players' profiles (extended). The
 * rows come in the server's order; their place counts from 1.
 */
public final class GetLeaderboardRequest extends ApiRequest<List<WebGameLeaderboard>> {
    private final boolean isPointsGame;

    public GetLeaderboardRequest(long appId, int leaderboardType) {
        super("apps.getLeaderboard");
        this.isPointsGame = leaderboardType != 1;
        putLong("app_id", appId);
        putRawString("type", isPointsGame ? "score" : "level");
        putInt("extended", 1);
    }

    @Override
    public List<WebGameLeaderboard> parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        Map<Long, WebUserShortInfo> profiles = new HashMap<>();
        JSONArray users = response.optJSONArray("profiles");
        for (int i = 0; users != null && i < users.length(); i++) {
            WebUserShortInfo user = WebUserShortInfo.CREATOR.fromJson(users.getJSONObject(i));
            profiles.put(user.id.getValue(), user);
        }
        List<WebGameLeaderboard> rows = new ArrayList<>();
        JSONArray items = response.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            long userId = item.getLong("user_id");
            rows.add(new WebGameLeaderboard(new UserId(userId), profiles.get(userId),
                    isPointsGame ? item.optInt("score") : item.optInt("level"), i + 1, isPointsGame));
        }
        return rows;
    }
}
