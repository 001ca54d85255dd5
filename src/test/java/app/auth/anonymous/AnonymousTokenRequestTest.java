/*
 * Runs an anonymous token request against a local API server that is started before each test and
 * stopped after it. The static OAuth host is pointed at that server, so the request goes there.
 * The token read from the answer must start with "anonym-", and two requests must give different
 * tokens.
 */
package app.auth.anonymous;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.ApiParams;

import com.vk.superapp.core.api.SuperappApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.LocalApiServer;

@RunWith(RobolectricTestRunner.class)
public class AnonymousTokenRequestTest {
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer(0);
        server.start();
        // The host is a static field, so requests built after this line read the server's URL.
        ApiHosts.oauthHost = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anonymousTokenIsPostedToTheOauthHostAndReadFromItsAnswer() throws Exception {
        SuperappApiManager manager = new SuperappApiManager(new ApiParams.Builder(RuntimeEnvironment.getApplication())
                .setAppId(7).setClientSecret("secret").build());

        Object token = new AnonymousTokenRequest(false, manager, null).execute(manager);

        // The cast expects execute to answer a String; a second request must then give another
        // token.
        assertTrue(((String) token).startsWith("anonym-"));
        Object second = new AnonymousTokenRequest(false, manager, null).execute(manager);
        assertNotEquals(token, second);
    }
}
