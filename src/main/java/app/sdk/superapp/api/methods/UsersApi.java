package app.sdk.superapp.api.methods;

import app.screen.resolve.ApiRequest;
import app.superapp.api.requests.users.UsersGetRequest;
import app.superapp.api.requests.users.UsersSearchRequest;
import app.shared.superapp.api.dto.paging.PaginationList;
import app.sdk.superapp.api.dto.common.CountedList;
import com.vk.superapp.api.VkGender;
import com.vk.superapp.api.VkRelation;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.api.dto.identity.WebCountry;
import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * The users methods of the superapp API.
 */
public class UsersApi {

    /**
     * Short profiles of the given users through "users.get"; an empty list asks for the signed-in
     * user.
     */
    @SuppressWarnings("unchecked")
    public Observable<List<WebUserShortInfo>> getUsers(List<UserId> userIds) {
        return (Observable<List<WebUserShortInfo>>) (Observable) ApiRequest.toObservable(new UsersGetRequest(userIds));
    }

    /**
     * A page of the people search ("users.search") with the given token, query, page and filters;
     * an unset country, city, gender, age or relation does not filter.
     */
    @SuppressWarnings("unchecked")
    public Observable<PaginationList<WebUserShortInfo>> getSimpleUserSearch(String token, String query, int count, int offset,
            WebCountry country, WebCity city, VkGender gender, int ageFrom, int ageTo, VkRelation relation) {
        UsersSearchRequest request = new UsersSearchRequest(query, count, offset, country == null ? 0 : country.id,
                city == null ? 0 : city.id, gender, ageFrom, ageTo, relation);
        // The screen's token (a mini app's) is the one the search runs with; empty: the manager's own.
        request.addParam("access_token", token == null || token.isEmpty() ? null : token);
        return ((Observable<CountedList<WebUserShortInfo>>) (Observable) ApiRequest.toObservable(request))
                .map(page -> new PaginationList<>(page.items, page.count));
    }
}
