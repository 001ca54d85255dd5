/*
 * Sends an authenticated POST to a fixed URL, using the current access token from the Superapp
 * manager's credentials. The call is wrapped so that it runs back through this command. The
 * manager executes it with a callback that knows which request parameter holds the token.
 */
package app.auth.request;

import android.net.Uri;

import app.api.command.ApiCommand;
import app.superapp.auth.params.AuthParams;
import app.token.result.ApiResponse;
import app.token.retry.ApiCallback;

import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.internal.requests.WebAuthApiCommandCall;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public class UrlPostApiCommand extends ApiCommand {
    public final String url;
    public final AuthParams args;
    public final String accessTokenParameterName;
    public final String path;

    public UrlPostApiCommand(String url, AuthParams args, String accessTokenParameterName) {

        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(accessTokenParameterName, "accessTokenParameterName");
        this.url = url;
        this.args = args;
        this.accessTokenParameterName = accessTokenParameterName;
        String path = Uri.parse(url).getPath();
        // Uri.getPath returns null for a URL without a path, so path falls back to an empty
        // string.
        this.path = path == null ? "" : path;
    }

    @Override
    public Object onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(manager, "manager");

        // The manager must be a SuperappApiManager; any other VKApiManager fails this cast.
        SuperappApiManager superappApiManager = (SuperappApiManager) manager;
        String it = superappApiManager.credentials().getAccessToken();

        HttpUrlPostCall call = new HttpUrlPostCall(url, 0L, 3, new WebAuthApiCommandCall(this, manager, it));
        // The callback gets the same call object and the token parameter name. The cast means any
        // executed result that is not an ApiResponse fails.
        Object result = (ApiResponse) superappApiManager.executeCall(call, new ApiCallback(superappApiManager, call, accessTokenParameterName));

        return result;
    }
}
