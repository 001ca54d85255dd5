/*
 * Tests the app permission handler against a signed-in API server that a JUnit rule provides. One
 * test grants email, then checks that the handler holds it and that the server stored it. The
 * other stops the server and checks that the account app still gets an empty permission list.
 */
package app.browser.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.sdk.api.core.SignedInApiServer.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.apps.permissions.GetDevicePermissions;
import app.launch.model.AppPermissions;
import app.screen.resolve.ApiRequest;
import app.sdk.api.core.SignedInApiServer;
import com.my.mygamesapp.DeviceStartedApp;
import com.vk.superapp.browser.internal.utils.VkUiAppIds;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler.Permissions;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class AppPermissionsHandlerTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void grantGoesToTheServerAndIsHeldForTheApp() throws Exception {
        AppPermissionsHandler handler = new AppPermissionsHandler(100L, null);
        // The constructor's prefetch replaces the local list when it lands: let it land first.
        for (int i = 0; i < 500 && handler.permissionsResponse == null; i++) {
            // Up to 500 rounds 10 ms apart (about 5 s), each running the main looper's queued work
            // so the prefetch's answer can be delivered.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(handler.hasPermission(Permissions.EMAIL));

        await(handler.requestPermission(Permissions.EMAIL));

        assertTrue(handler.hasPermission(Permissions.EMAIL));
        assertFalse(handler.hasPermission(Permissions.GEO));
        // Reads the grant back through a separate server request, so the check does not rest on
        // the handler's own copy; only "email" may be stored.
        AppPermissions stored = (AppPermissions) await(ApiRequest.toObservable(new GetDevicePermissions(100L)));
        assertEquals(Collections.singletonList("email"), stored.grantedPermissions);
    }

    @Test
    public void accountAppGetsAnEmptyAnswerWithoutAsking() throws Exception {
        // With the server stopped, any call to it would fail, so an empty answer here comes
        // without asking the server.
        api.server.stop();
        AppPermissionsHandler handler = new AppPermissionsHandler(VkUiAppIds.APP_ID_ACCOUNT.getId(), null);
        Object answer = await(handler.getPermissions());
        // The answer's text is the failure message if the list is not empty.
        assertTrue(String.valueOf(answer), ((AppPermissions) answer).grantedPermissions.isEmpty());
    }
}
