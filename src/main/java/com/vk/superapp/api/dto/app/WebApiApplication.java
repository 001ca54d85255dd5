package com.vk.superapp.api.dto.app;

import org.json.JSONObject;

/**
 * A mini app as the API describes it: id, title, icon in several sizes, the URL its web view
 * opens, the track code of the visit, its community and its place in the user's profile.
 */
public final class WebApiApplication {
    public static final WebApiApplicationCreator CREATOR = new WebApiApplicationCreator();

    public final long id;
    public final String title;
    public final WebPhoto icon;
    public final String webViewUrl;
    public final String trackCode;
    /** The app's community, 0 when it has none. */
    public final long groupId;
    /** The app lives in a closed community the user is not in. */
    public final boolean isAppInRealClosedGroup;
    /** The app is in the user's favourites. */
    public boolean isFavorite;
    /** The app is shown in the user's profile; changed when the user adds or removes it. */
    public boolean addedToProfile;
    /**
     * The app may open at its own web view URL as it is, with no launch URL asked for (AppUrlMapper's
     * "plain" case); the code shows no more of this flag's meaning.
     */
    public final boolean isPlain;
    /** The app is a game: stats and titles use GAME for it, MINI_APP otherwise. */
    public final boolean isGame;
    /** o_3: the app is in the user's menu (installed); set once apps.addToMenu has answered. */
    public boolean o_3;
    /** P: the app may open the debug console (the action menu's debug row); the API's apps carry no such flag here, so false. */
    public boolean P;

    public WebApiApplication(long id, String title, WebPhoto icon, String webViewUrl, String trackCode, long groupId,
                             boolean isAppInRealClosedGroup, boolean isFavorite, boolean addedToProfile, boolean isPlain,
                             boolean isGame) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.webViewUrl = webViewUrl;
        this.trackCode = trackCode;
        this.groupId = groupId;
        this.isAppInRealClosedGroup = isAppInRealClosedGroup;
        this.isFavorite = isFavorite;
        this.addedToProfile = addedToProfile;
        this.isPlain = isPlain;
        this.isGame = isGame;
        this.a_4 = id; this.b = title; this.n = id; this.t = trackCode;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof WebApiApplication && id == ((WebApiApplication) obj).id);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "WebApiApplication(id=" + id + ", title=" + title + ')';
    }

    public static final class WebApiApplicationCreator {
        /**
         * Reads an app item of apps.get: id (required), title, icons as "icon_<px>" keys,
         * web_view_url, track_code, group_id, is_app_in_real_closed_group, is_favorite,
         * added_to_profile, is_plain, is_game and has_profile_button (1 or true).
         */
        public WebApiApplication fromJson(JSONObject json) throws org.json.JSONException {
            WebApiApplication app = new WebApiApplication(json.getLong("id"), json.optString("title"),
                    new WebPhoto(WebImage.CREATOR.fromJson("icon_", json)), json.optString("web_view_url"),
                    json.isNull("track_code") ? null : json.optString("track_code"), json.optLong("group_id"),
                    flag(json, "is_app_in_real_closed_group"), flag(json, "is_favorite"), flag(json, "added_to_profile"),
                    flag(json, "is_plain"), flag(json, "is_game")).withLeaderboardType(json.optInt("leaderboard_type"));
            app.hasProfileButton = flag(json, "has_profile_button");
            return app;
        }

        private static boolean flag(JSONObject json, String key) {
            return json.optInt(key) == 1 || json.optBoolean(key);
        }
    }

    /** The game's leaderboard type (leaderboard_type): 1 levels, 0 or 2 points. */
    public int leaderboardType;

    private WebApiApplication withLeaderboardType(int type) {
        this.leaderboardType = type;
        return this;
    }

    /** The app's picture (its icon) under the name the leaderboard reads. */
    public WebPhoto getPhoto() {
        return icon;
    }
    /** The app may be added to the user's profile (ADD_TO_PROFILE, the action menu's profile row): apps.get's has_profile_button. */
    public boolean hasProfileButton;

    /** a_4, b, n, t: the id, the title, the id as the stat item's app id and the track code under the names ShortcutPinner reads. */
    public final long a_4;
    public final String b;
    public final Long n;
    public final String t;
    /** The app wants the shortcut suggestion once its page is loaded (PageLoadedAction); the API's apps carry no such flag here, so false. */
    public boolean needsShortcut;

    /** The icon, read as app.c by the identity card's header. */
    public WebPhoto getC() {
        return icon;
    }
}
