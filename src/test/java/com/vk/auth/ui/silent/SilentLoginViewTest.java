/*
 * Tests the silent login view inside the sign-in activity. startSignIn builds the Flutter launcher
 * and sends secureInit and startVKConnectSignIn as Dart would. It then builds the sign-in activity
 * from the launcher's recorded intent and keeps the Dart executor in a field for later checks.
 * showView waits for the library's account load to answer before it attaches a new view. The first
 * test installs another app with an account before starting; the second installs none.
 */
package com.vk.auth.ui.silent;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.installOtherAppWithAnAccount;
import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCFlutterActivity;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.main.VkClientAuthLib;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The silent login view in the app's sign-in activity: the device's accounts (kept by the auth
 * library's silent-auth source after its load) are listed; the login button exchanges the selected
 * account's silent token (Dart gets it) and the view shows success. With no account, the button
 * ends in the error state with its retry button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class SilentLoginViewTest {

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Set by startSignIn and read after the click to find the call sent to Dart.
     */
    private DartExecutor dart;

    private GCVKActivity startSignIn() {
        GCFlutterActivity launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        // The result of this call is not checked here; the next line relies on the launcher having
        // recorded a started activity.
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "startVKConnectSignIn", null);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        GCVKActivity signIn = Robolectric.buildActivity(GCVKActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return signIn;
    }

    /**
     * The host loads the device's accounts into the library's silent-auth source (waiting for the
     * provider services to connect, as the sheet's load does), then shows the view.
     */
    private VkSilentLoginView showView(GCVKActivity signIn) throws Exception {
        // An AtomicReference because the callback runs on its own executor thread while the test
        // polls on the main thread; null means no answer yet.
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        // The load is given the library's default timeout and a new single-thread executor; the
        // Kotlin callback must return Unit.INSTANCE.
        VkClientAuthLib.INSTANCE.getAnalyticsHandler().observeAuth(app.jalsavel.task.SuperappApi.DEFAULT_TIMEOUT_MS, Executors.newSingleThreadExecutor(), found -> {
            loaded.set(found);
            return kotlin.Unit.INSTANCE;
        });
        // Waits for any answer, true or false; runUntil does not assert, so a load that never
        // answers only costs its 20 s limit.
        runUntil(() -> loaded.get() != null);
        VkSilentLoginView view = new VkSilentLoginView(signIn, null);
        // -1 for both sizes is MATCH_PARENT; the idle runs what the view posted when attached.
        signIn.addContentView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void theDeviceAccountLogsInAndItsTokenReachesDart() throws Exception {
        installOtherAppWithAnAccount(api);
        GCVKActivity signIn = startSignIn();
        VkSilentLoginView view = showView(signIn);

        runUntil(() -> !text(view, R.id.user_name).trim().isEmpty());
        // The first word of the shown name builds the expected button label, so the test does not
        // depend on the server user's exact name.
        String firstName = text(view, R.id.user_name).split(" ")[0];
        assertTrue(firstName.length() > 0);
        assertEquals(signIn.getString(R.string.vk_auth_log_in_as, firstName), text(view, R.id.login_button));

        view.findViewById(R.id.login_button).performClick();
        String success = signIn.getString(R.string.vk_silent_status_success);
        // The exchange runs off the main thread, so the status text is polled until it reads
        // success.
        runUntil(() -> success.equals(text(view, R.id.status_text)));

        assertEquals(success, text(view, R.id.status_text));
        // orElseThrow fails the test if no silent-token call reached Dart; element 2 of the
        // arguments holds the token list.
        DartExecutor.SentCall sent = dart.sentToDart().stream()
                .filter(c -> c.call.method.equals("secureSetVKConnectSilentToken")).findFirst().orElseThrow();
        List<?> args = (List<?>) ((List<?>) sent.call.arguments).get(2);
        assertTrue(String.valueOf(args), ((String) args.get(0)).startsWith("silent-"));
    }

    @Test
    public void withNoDeviceAccountTheButtonEndsInTheErrorState() throws Exception {
        GCVKActivity signIn = startSignIn();
        VkSilentLoginView view = showView(signIn);
        // With no device account the name field stays empty.
        assertEquals("", text(view, R.id.user_name));

        view.findViewById(R.id.login_button).performClick();
        // One idle suffices here: the error state is reached from work queued on the main looper,
        // with no server wait.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(signIn.getString(R.string.vk_silent_status_error), text(view, R.id.status_text));
        // The error state also shows its retry button.
        assertEquals(View.VISIBLE, view.findViewById(R.id.status_error_retry).getVisibility());
    }
}
