/*
 * Turns the loaded friends list into the GET_FRIENDS success reply. Each WebUserShortInfo becomes
 * a JSON object with id, sex, first and last name, and a 200-size photo URL. The objects are
 * gathered into a users array, which the presenter sends.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebImageSize;
import com.vk.superapp.api.dto.user.WebUserShortInfo;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class FriendsResultHandler implements Consumer {
    public final VkBrowserView browserView;

    @Override
    public final void accept(Object obj) throws JSONException {
        VkBrowserView browserView = this.browserView;
        Iterable users = (List) obj;
        // collectionSizeOrDefault presizes the list with the collection's size, or with 10 when
        // users is not a Collection.
        ArrayList<JSONObject> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
        for (WebUserShortInfo info : (Iterable<WebUserShortInfo>) users) {
            // "sex" goes out as a number: 1 when info.isFemale is true, otherwise 0.
            JSONObject object = new JSONObject().put("id", info.id).put("sex", info.isFemale ? 1 : 0).put("last_name", info.lastName)
                    .put("first_name", info.firstName);
            // findSize(200) may return null; JSONObject.put with a null value removes the key, so
            // such users carry no photo_200 field.
            WebImageSize size = info.photo.findSize(200);
            list.add(object.put("photo_200", size == null ? null : size.url));
        }
        JSONArray array = new JSONArray();
        for (JSONObject object : list) {
            array.put(object);
        }
        // An empty list still produces a reply, with users as an empty array.
        JSONObject object = new JSONObject();
        object.put("users", array);
        browserView.presenter.sendSuccess(JsApiMethodType.GET_FRIENDS, object);
    }

    public FriendsResultHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }
}
