/*
 * Sends ApiRequest instances through the SignedInApiServer rule, which runs a local API server and
 * signs a user in with a registered token. The tests check parsed values; API errors with their
 * code, method and parameters; an auth error that ends the session; an anonymous token fetched
 * once for requests made without a user; and code -1 when the connection fails. await subscribes,
 * runs the main looper, and returns the value or the Throwable, which is why the error tests cast
 * its result to VKApiExecutionException.
 */
package app.screen.resolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.sdk.api.core.SignedInApiServer.await;

import android.content.Context;

import api.storage.SetStorage;
import app.api.request.user.CheckPasswordRequest;
import app.api.request.user.UsersGetRequest;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;

import com.vk.api.sdk.VK;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.core.preference.Preference;
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse;
import com.vk.dto.common.id.UserId;


import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void storedValueAndUserComeBackParsedFromTheServer() throws Exception {
        // Stores "42" under "score" for app id 7, so the storage.get request below can read it
        // back.
        assertEquals(true, await(ApiRequest.toObservable(new SetStorage("score", "42", 7L, false))));

        // An inline request whose parseResponse takes the value of the first entry in the response
        // array.
        Object value = await(ApiRequest.toObservable(new ApiRequest<Object>("storage.get") {
            @Override
            public Object parseResponse(JSONObject r) throws Exception {
                return r.getJSONArray("response").getJSONObject(0).getString("value");
            }
        }.putString("keys", "score").putLong("app_id", 7L)));
        assertEquals("42", value);

        // The request is cast to ApiRequest<Object>, and its result here is the whole response
        // JSONObject.
        JSONObject answer = (JSONObject) await(ApiRequest.toObservable((ApiRequest<Object>) new UsersGetRequest(0L)));
        assertEquals("Test", answer.getJSONArray("response").getJSONObject(0).getString("first_name"));
    }

    @Test
    public void missingParameterReachesTheCallerAsApiErrorWithItsCode() throws Exception {
        // storage.set is sent with only a key, and the server rejects it with ERROR_PARAM; the
        // exception still carries the method name and the parameters that were sent.
        VKApiExecutionException error = (VKApiExecutionException) await(ApiRequest.toObservable(
                new BooleanRequest("storage.set").putString("key", "k")));
        assertEquals(LocalApiServer.ERROR_PARAM, error.getCode());
        assertEquals("storage.set", error.getApiMethod());
        assertEquals("k", error.getRequestParams().get("key"));
    }

    @Test
    public void unknownTokenIsAnAuthErrorThatSignsTheSessionOut() throws Exception {
        // Replaces the signed-in token with one the server never registered; the rule added only
        // "test-token".
        VK.saveAccessToken(api.context, new UserId(LocalApiServer.USER_ID), "expired", null, true);
        VKApiExecutionException error = (VKApiExecutionException) await(ApiRequest.toObservable((ApiRequest<Object>) new UsersGetRequest(0L)));
        assertTrue(error.isAuthError());
        assertTrue(error.isExpiredTokenError());
        // The manager's ApiManagerHandler ended the session: no token in memory or stored.
        assertFalse(VK.isLoggedIn());
        assertFalse(api.context.getSharedPreferences("vk_api_session", Context.MODE_PRIVATE).contains("access_token"));
    }

    @Test
    public void withoutUserTokenTheAnonymousTokenIsFetchedOnceAndReused() throws Exception {
        // Two requests, one per password: the first must fetch the anonymous token and the second
        // must reuse the stored one.
        noSession();
        for (String password : new String[]{"short", "Blue-Harbor-77"}) {
            assertTrue(await(ApiRequest.toObservable(new CheckPasswordRequest(password, "Ann", "Lee", null, null)))
                    instanceof AccountCheckPasswordResponse);
        }
        String token = Preference.getString("vk_anonymous_token_prefs", "vk_anonymous_token");
        // Counts entries in the server's log: exactly one token fetch, and two checkPassword calls
        // whose recorded request ends with that stored token.
        assertEquals(1, api.server.received().stream().filter(r -> r.startsWith("POST /get_anonym_token")).count());
        assertEquals(2, api.server.received().stream()
                .filter(r -> r.startsWith("POST /method/account.checkPassword") && r.endsWith("access_token=" + token)).count());
    }

    @Test
    public void aKeptAnonymousTokenThatTheServerRefusesIsFetchedAgain() throws Exception {
        noSession();
        // Stores a token the server does not know; the request must still succeed, and the stored
        // token is replaced by the one the server issues.
        Preference.setString("vk_anonymous_token_prefs", "vk_anonymous_token", "anonym-of-another-server");
        assertTrue(await(ApiRequest.toObservable(new CheckPasswordRequest("Blue-Harbor-77", "Ann", "Lee", null, null)))
                instanceof AccountCheckPasswordResponse);
        assertEquals("anonym-1", Preference.getString("vk_anonymous_token_prefs", "vk_anonymous_token"));
    }

    /** A device with no user session; the anonymous token comes from the same server. */
    private void noSession() {
        // Clears the user session, starts Preference with the test context, and points the OAuth
        // host at the local server, so the anonymous token request goes there.
        VK.logout(api.context);
        Preference.INSTANCE.init(api.context);
        ApiHosts.oauthHost = api.server.baseUrl();
    }

    @Test
    public void networkFailureIsApiErrorWithCodeMinusOne() throws Exception {
        // closedPort binds an ephemeral port and closes it again, so nothing listens there; the
        // connection is refused and the error carries code -1 and the method name.
        ApiHosts.apiHost = "http://127.0.0.1:" + SignedInApiServer.closedPort();
        VKApiExecutionException error = (VKApiExecutionException) await(ApiRequest.toObservable((ApiRequest<Object>) new UsersGetRequest(0L)));
        assertEquals(-1, error.getCode());
        assertEquals("users.get", error.getApiMethod());
    }
}
