package app.sdk.superapp.api.methods;

import app.screen.resolve.ApiRequest;
import app.superapp.api.requests.users.UsersGetRequest;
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
}
