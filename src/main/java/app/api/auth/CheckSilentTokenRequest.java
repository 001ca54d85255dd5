/*
 * Builds the check_silent_token call that exchanges a silent token for an auth result. The
 * constructor turns the auth state's silent-token steps into the skip parameter and adds token,
 * uuid and sid. parseResult later converts the server answer with the same auth state, which is
 * why that state is kept in a field.
 */
package app.api.auth;

import app.sdk.superapp.core.http.response.AuthAnswer;
import kotlin.collections.CollectionsKt;

import com.vk.auth.api.models.AuthResult;
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep;
import com.vk.superapp.api.states.VkAuthState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CheckSilentTokenRequest extends AbstractAuthCall {
    public final VkAuthState authState;

    public CheckSilentTokenRequest(String oauthHost, int clientId, String clientSecret, String silentToken, String uuid, String sid, VkAuthState vkAuthState) {
        super("https://" + oauthHost + "/check_silent_token", clientId, clientSecret);
        Intrinsics.checkNotNullParameter(oauthHost, "oauthHost");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(silentToken, "silentToken");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(vkAuthState, "authState");
        this.authState = vkAuthState;
        Iterable iterable = vkAuthState.getSilentTokenSteps();
        // Collects each step's value in iteration order. The initial capacity falls back to 10
        // when the steps are not a Collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            VkCheckSilentTokenStep vkCheckSilentTokenStep = (VkCheckSilentTokenStep) it.next();
            arrayList.add(vkCheckSilentTokenStep.getValue());
        }
        // Values are joined with commas, so steps whose values are a and b give skip=a,b.
        String skipSteps = String.join(",", (List) arrayList);
        this.addParam("token", silentToken);
        this.addParam("uuid", uuid);
        this.addParam("skip", skipSteps);
        this.addParam("sid", sid);
    }

    @Override
    public AuthResult parseResult(AuthAnswer authAnswer) throws Exception {
        Intrinsics.checkNotNullParameter(authAnswer, "authAnswer");
        return VkAuthStateAuthResultAdapter.toAuthResult(authAnswer, this.authState);
    }
}
