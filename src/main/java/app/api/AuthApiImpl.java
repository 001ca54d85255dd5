package app.api;

import com.vk.superapp.api.core.SuperappApiCore;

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
}
