package app.browser.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.apps.permissions.GetDevicePermissions;
import app.launch.model.AppPermissions;
import app.screen.resolve.ApiRequest;
import app.sdk.api.core.SignedInApiServer;
import com.my.mygamesapp.DeviceStartedApp;
import com.vk.superapp.browser.internal.utils.VkUiAppIds;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler.Permissions;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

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

    private static Object await(Observable<?> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        request.subscribe(result::set, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void grantGoesToTheServerAndIsHeldForTheApp() throws Exception {
        AppPermissionsHandler handler = new AppPermissionsHandler(100L, null);
        assertFalse(handler.hasPermission(Permissions.EMAIL));

        await(handler.requestPermission(Permissions.EMAIL));

        assertTrue(handler.hasPermission(Permissions.EMAIL));
        assertFalse(handler.hasPermission(Permissions.GEO));
        AppPermissions stored = (AppPermissions) await(ApiRequest.toObservable(new GetDevicePermissions(100L)));
        assertEquals(Collections.singletonList("email"), stored.grantedPermissions);
    }

    @Test
    public void accountAppGetsAnEmptyAnswerWithoutAsking() throws Exception {
        api.server.stop();
        AppPermissionsHandler handler = new AppPermissionsHandler(VkUiAppIds.APP_ID_ACCOUNT.getId(), null);
        Object answer = await(handler.getPermissions());
        assertTrue(String.valueOf(answer), ((AppPermissions) answer).grantedPermissions.isEmpty());
    }
}
