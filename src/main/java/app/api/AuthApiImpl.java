package app.api;

import com.vk.superapp.api.core.SuperappApiCore;

import app.jalsavel.task.SuperappHelpersKt;
import app.superapp.auth.params.AuthParams;
import app.auth.request.UrlPostApiCommand;
import app.platform.sdk.core.dto.auth.ApiResponse;
import app.util.text.MessageUtils;
import kotlin.jvm.internal.Intrinsics;

public class AuthApiImpl implements AuthApi {

    public m.c.a.b.k_2<ApiResponse> authorize(long appId, AuthParams args, String str) {
        Intrinsics.checkNotNullParameter(args, "args");

        // A null str falls back to "access_token".
        String apiVersion = str == null ? "access_token" : str;
        SuperappApiCore core = SuperappApiCore.a_4;

        String url = MessageUtils.concatThree("https://", core.a().c, "/authorize");
        UrlPostApiCommand command = new UrlPostApiCommand(url, args, apiVersion);

        // Sends a POST command through the shared request helper using core.e().
        return SuperappHelpersKt.INSTANCE.toRequestObservable(command, core.e(), null, null, false, null, 30);
    }
}
