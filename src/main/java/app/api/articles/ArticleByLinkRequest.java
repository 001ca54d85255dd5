/*
 * Turns one article link into a list of WebArticle objects by calling articles.getByLink and
 * parsing the reply. The constructor fills the request parameters. parseResponse then makes three
 * passes over the response object: it indexes profiles and groups by owner id in one
 * LongSparseArray, then walks items and attaches the matching owner to each article. The owner map
 * is created inside each parse call, so nothing carries over between responses.
 */
package app.api.articles;

import android.util.LongSparseArray;

import com.vk.superapp.api.dto.app.WebImage;
import com.vk.superapp.api.dto.app.WebPhoto;
import com.vk.superapp.api.dto.article.WebArticleDonut;
import com.vk.superapp.api.dto.article.WebLinkButton;
import com.vk.superapp.api.dto.widgets.actions.WebAction;

import app.launch.image.PhotoSizeParser;
import app.launch.image.WebArticle;
import app.screen.resolve.ApiRequest;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls articles.getByLink for one link and returns a list of WebArticle, each with its owner
 * looked up among the profiles and groups sent in the same response.
 */
public final class ArticleByLinkRequest extends ApiRequest {
    /**
     * extended is set to 1 next to a fields list that names the 50 to 400 pixel photo sizes and
     * is_favorite. parseResponse reads profiles and groups next to items.
     */
    public ArticleByLinkRequest(String url) {
        super("articles.getByLink");
        Intrinsics.checkNotNullParameter(url, "url");
        params.put("links", url);
        params.put("fields", "photo_50,photo_100,photo_200,photo_400,is_favorite");
        params.put("extended", "1");
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // Keyed by owner id. Users keep their positive id and groups take the negated one, so both
        // share one map without clashing: user 42 sits at 42 and group 42 at -42.
        LongSparseArray owners = new LongSparseArray();
        JSONObject response = r.optJSONObject("response");
        if (response != null) {
            JSONArray profiles = response.optJSONArray("profiles");
            if (profiles != null) {
                int length = profiles.length();
                if (length > 0) {
                    int i = 0;
                    // Visits indices 0 to length-1. next is computed first and the loop stops once
                    // it reaches length, so a length of 3 runs for i = 0, 1 and 2. Entries that
                    // are not JSON objects come back null from optJSONObject and are skipped.
                    while (true) {
                        int next = i + 1;
                        JSONObject profile = profiles.optJSONObject(i);
                        if (profile != null) {
                            Intrinsics.checkNotNullParameter(profile, "json");
                            PhotoSizeParser owner = new PhotoSizeParser(0L, null, null, 7);
                            owner.id = profile.optLong("id");
                            // the names are read but not stored
                            profile.optString("first_name");
                            profile.optString("last_name");
                            ArrayList images = new ArrayList();
                            images.add(PhotoSizeParser.parseImageSize(profile, 50));
                            images.add(PhotoSizeParser.parseImageSize(profile, 100));
                            images.add(PhotoSizeParser.parseImageSize(profile, 200));
                            Intrinsics.checkNotNullParameter(images, "images");
                            // A later entry with the same id replaces the earlier one in the map.
                            owners.put(owner.id, owner);
                        }
                        if (next >= length) {
                            break;
                        }
                        i = next;
                    }
                }
            }
            JSONArray groups = response.optJSONArray("groups");
            if (groups != null) {
                int length2 = groups.length();
                if (length2 > 0) {
                    int i = 0;
                    while (true) {
                        int next = i + 1;
                        JSONObject group = groups.optJSONObject(i);
                        if (group != null) {
                            Intrinsics.checkNotNullParameter(group, "json");
                            PhotoSizeParser owner = new PhotoSizeParser(0L, null, null, 7);
                            // groups are stored under negative owner ids
                            owner.id = -group.optLong("id");
                            group.optString("name");
                            ArrayList images = new ArrayList();
                            images.add(PhotoSizeParser.parseImageSize(group, 50));
                            images.add(PhotoSizeParser.parseImageSize(group, 100));
                            images.add(PhotoSizeParser.parseImageSize(group, 200));
                            Intrinsics.checkNotNullParameter(images, "images");
                            owners.put(owner.id, owner);
                        }
                        if (next >= length2) {
                            break;
                        }
                        i = next;
                    }
                }
            }
            // getJSONArray throws JSONException when items is missing or is not an array. Unlike
            // profiles and groups, items is therefore required.
            JSONArray items = response.getJSONArray("items");
            ArrayList list;
            if (items == null) {
                list = null;
            } else {
                list = new ArrayList(items.length());
                int length3 = items.length();
                if (length3 > 0) {
                    int i = 0;
                    while (true) {
                        int next = i + 1;
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            WebArticle empty = WebArticle.EMPTY;
                            // The article's owner_id is used as given, so a negative id finds a
                            // group and a positive one finds a user. With no match, get returns
                            // null and the article is built without an owner.
                            PhotoSizeParser owner = (PhotoSizeParser) owners.get(item.optLong("owner_id"));
                            Intrinsics.checkNotNullParameter(item, "jo");
                            int id = item.optInt("id");
                            int ownerId = item.optInt("owner_id");
                            String accessKey = item.optString("access_key");
                            long publishedDate = item.optLong("published_date");
                            String title = item.optString("title");
                            String subtitle = item.optString("subtitle");
                            String articleUrl = item.optString("url");
                            String viewUrl = item.optString("view_url");
                            String state = item.optString("state");
                            JSONObject photoJson = item.optJSONObject("photo");
                            // photo is optional. When present, its sizes array is handed to
                            // WebImage.CREATOR.fromJsonArray; when absent, the article gets a null
                            // photo.
                            WebPhoto webPhoto = photoJson == null ? null : new WebPhoto(WebImage.CREATOR.fromJsonArray(photoJson.optJSONArray("sizes")));
                            int views = item.optInt("views");
                            boolean isFavorite = item.optBoolean("is_favorite");
                            // can_report defaults to true and no_footer to false when the keys are
                            // absent. views and is_favorite fall back to 0 and false.
                            boolean canReport = item.optBoolean("can_report", true);
                            boolean noFooter = item.optBoolean("no_footer", false);
                            JSONObject donutJson = item.optJSONObject("donut");
                            WebArticleDonut donut;
                            // Each level of the donut block is optional: no donut gives a null
                            // donut, a donut without placeholder gives a null placeholder, and a
                            // placeholder without button gives a null button.
                            if (donutJson != null) {
                                Objects.requireNonNull(WebArticleDonut.CREATOR);
                                Intrinsics.checkNotNullParameter(donutJson, "json");
                                boolean isDonut = donutJson.optBoolean("is_donut");
                                JSONObject placeholderJson = donutJson.optJSONObject("placeholder");
                                WebArticleDonut.Placeholder placeholder;
                                if (placeholderJson == null) {
                                    placeholder = null;
                                } else {
                                    Objects.requireNonNull(WebArticleDonut.Placeholder.CREATOR);
                                    Intrinsics.checkNotNullParameter(placeholderJson, "json");
                                    String text = placeholderJson.optString("text");
                                    String description = placeholderJson.optString("description");
                                    JSONObject buttonJson = placeholderJson.optJSONObject("button");
                                    WebLinkButton button;
                                    if (buttonJson == null) {
                                        button = null;
                                    } else {
                                        Objects.requireNonNull(WebLinkButton.CREATOR);
                                        Intrinsics.checkNotNullParameter(buttonJson, "json");
                                        String buttonTitle = buttonJson.optString("title");
                                        Intrinsics.checkNotNullExpressionValue(buttonTitle, "json.optString(\"title\")");
                                        // Once a button is present, it must carry an action.
                                        // getJSONObject throws JSONException if action is missing,
                                        // and checkNotNull throws if WebAction parsing yields
                                        // null. Either one aborts the whole parse, not just this
                                        // article.
                                        JSONObject actionJson = buttonJson.getJSONObject("action");
                                        WebAction action = WebAction.Companion.parse(actionJson);
                                        Intrinsics.checkNotNull(action);
                                        // style passes null rather than a default string when the
                                        // key is absent.
                                        button = new WebLinkButton(buttonTitle, action, buttonJson.optString("style", null));
                                    }
                                    placeholder = new WebArticleDonut.Placeholder(text, description, button);
                                }
                                donut = new WebArticleDonut(isDonut, placeholder);
                            } else {
                                donut = null;
                            }
                            // Articles are appended in the order of items, minus skipped
                            // non-object entries, so a list position can differ from the item's
                            // index.
                            list.add(new WebArticle(ownerId, id, accessKey, publishedDate, title, subtitle, owner, articleUrl, viewUrl, state, webPhoto, views, isFavorite, canReport, noFooter, donut));
                        }
                        if (next >= length3) {
                            break;
                        }
                        i = next;
                    }
                }
            }
            Intrinsics.checkNotNull(list);
            return list;
        }
        // A reply with no response object ends in IllegalArgumentException instead of an empty
        // list.
        throw new IllegalArgumentException();
    }
}
