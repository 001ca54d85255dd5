package app.sdk.superapp.api.methods;

import app.account.anonymous.ProfileShortInfo;
import app.api.request.user.ProfileShortInfoRequest;
import app.screen.resolve.ApiRequest;

import io.reactivex.rxjava3.core.Single;

/**
 * The account methods of the superapp API.
 */
public class AccountApi {

    /**
     * The short profile of the account a token stands for: the superapp token when given, else the
     * partial token; with neither, the session's own account.
     */
    public Single<ProfileShortInfo> getAccountProfile(String partialToken, String superappToken) {
        ProfileShortInfoRequest request = new ProfileShortInfoRequest();
        request.addParam("access_token", superappToken != null ? superappToken : partialToken);
        return ApiRequest.toSingle(request);
    }
}
