/*
 * Fetches an Esia signature by posting a client id and secret as a form to a get_esia_signature
 * endpoint on the given OAuth host. The constructor fixes the URL and form fields; onExecute
 * encodes them, sends them through the superapp manager and maps four named values from the reply
 * into a VkEsiaSignature.
 */
package app.api.auth;

import app.api.command.ApiCommand;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.api.sdk.internal.QueryStringGenerator;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.core.api.SuperappApiManager;
import com.vk.superapp.core.api.call.HttpUrlPostCall;

import app.token.retry.ApiCallback;
import app.token.result.ApiResponse;
import app.vkauth.model.VkEsiaSignature;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import kotlin.collections.MapsKt;

public final class GetEsiaSignature extends ApiCommand {
    public final String esiaUrl;
    public final Map<String, String> formParams;

    public GetEsiaSignature(String oauthHost, int clientId, String clientSecret) {
        Intrinsics.checkNotNullParameter(oauthHost, "oauthHost");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        StringBuilder sb = new StringBuilder();
        sb.append("https://");
        sb.append(oauthHost);
        sb.append("/get_esia_signature");
        this.esiaUrl = sb.toString();
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("client_id", String.valueOf(clientId));
        pairArr[1] = new Pair("client_secret", clientSecret);
        // The form holds exactly two fields, client_id as a decimal string and client_secret as
        // given.
        this.formParams = MapsKt.mapOf(pairArr);
    }

    @Override
    public Object onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // The manager must be a SuperappApiManager, otherwise this cast throws ClassCastException.
        SuperappApiManager superappApiManager = (SuperappApiManager) manager;
        // The form fields and the manager's API version are encoded into one query string that
        // becomes the POST body.
        String query = QueryStringGenerator.buildQueryString(this.formParams, manager.config.version, null, 0);
        String url = this.esiaUrl;
        SuperappApiCore superappApiCore = SuperappApiCore.INSTANCE;
        // Timeout and retry count are read from the shared SuperappApiCore settings at each call.
        HttpUrlPostCall httpUrlPostCall = new HttpUrlPostCall(url, superappApiCore.getConfigSettings().timeout, superappApiCore.getConfigSettings().retryCount, RequestBody.create(query, MediaType.get("application/x-www-form-urlencoded; charset=utf-8")));
        ApiResponse response = superappApiManager.executeCall(httpUrlPostCall, new ApiCallback(superappApiManager, httpUrlPostCall, ""));
        // MapsKt.getValue throws NoSuchElementException if timestamp, scope, state or secret is
        // missing from the response values.
        return new VkEsiaSignature(MapsKt.getValue(response.values, "timestamp"), MapsKt.getValue(response.values, "scope"), MapsKt.getValue(response.values, "state"), MapsKt.getValue(response.values, "secret"));
    }
}
