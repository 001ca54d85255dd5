package app.api;

import com.vk.superapp.api.core.SuperappApiCore;

import app.account.anonymous.ProfileShortInfo;
import app.api.request.user.ProfileShortInfoRequest;
import app.jalsavel.task.SuperappHelpersKt;
import app.superapp.auth.params.AuthParams;
import app.auth.request.UrlPostApiCommand;
import app.token.result.ApiResponse;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;

public class AuthApiImpl implements AuthApi {

    public Observable<ApiResponse> authorize(long appId, AuthParams args, String str) {
        Intrinsics.checkNotNullParameter(args, "args");

        // A null str falls back to "access_token".
        String apiVersion = str == null ? "access_token" : str;
        SuperappApiCore core = SuperappApiCore.INSTANCE;

        String url = core.getAuthUrl() + "/authorize";
        UrlPostApiCommand command = new UrlPostApiCommand(url, args, apiVersion);

        // Sends a POST command through the shared request helper using the core's manager.
        return SuperappHelpersKt.toMainObservable(command, core.getApiManager(), null, "", false, null);
    }

    /**
     * The short profile of userId, or of the signed-in user when userId is null; accessToken, when
     * given, is sent as the call's access_token.
     */
    public Observable<ProfileShortInfo> get(String userId, String accessToken) {
        ProfileShortInfoRequest request = new ProfileShortInfoRequest();
        request.addParam("user_id", userId);
        request.addParam("access_token", accessToken);
        return SuperappHelpersKt.toMainObservable(request, SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null);
    }
}
