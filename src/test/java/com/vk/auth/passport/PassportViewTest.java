/*
 * Tests the passport view attached to the Flutter host activity after the simulated Dart call.
 * startApp builds the activity and sends secureInit on the main channel, showPassport builds the
 * view in code and adds it as content, and visibility reads one child's visibility by id. Each
 * test then polls with runUntil until the content or the error child becomes visible. The second
 * test stops the local server before the view exists, so every load it makes fails.
 */
package com.vk.auth.passport;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCFlutterActivity;
import com.my.mygamesapp.R;
import com.vk.superapp.browser.ui.VkBrowserActivity;

import io.flutter.embedding.engine.FlutterEngineCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The passport row in the app's activity after Dart's secureInit started the auth library: it loads
 * the signed-in user's profile from the local API server through its presenter (name, masked phone),
 * a tap opens the account page; a load that fails shows the error with its retry, and retry loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class PassportViewTest {

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * Built with a null attribute set because it is created in code; the idle runs what was posted
     * on attach, but the profile arrives later, so callers still poll.
     */
    private static VkBasePassportView showPassport(Activity activity) {
        VkBasePassportView view = new VkBasePassportView(activity, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of its content.
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static GCFlutterActivity startApp() {
        GCFlutterActivity app = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        // Imitates Dart calling secureInit with no arguments; it must run before showPassport, as
        // the passport relies on the library this call starts.
        FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor()
                .invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /**
     * A missing id gives a NullPointerException, which fails the test at once.
     */
    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheSignedInUsersProfileAndOpensTheAccountPage() throws Exception {
        GCFlutterActivity app = startApp();
        VkBasePassportView view = showPassport(app);

        runUntil(() -> visibility(view, R.id.vk_passport_content) == View.VISIBLE);
        assertEquals(View.GONE, visibility(view, R.id.vk_passport_progress));
        assertEquals("Test User", ((TextView) view.findViewById(R.id.vk_passport_title)).getText().toString());
        // The masked phone keeps the country code and the last two digits; the hidden digits are
        // middle dots (U+00B7) in groups of 3, 3 and 2.
        assertEquals("+7 \u00b7\u00b7\u00b7 \u00b7\u00b7\u00b7 \u00b7\u00b7 67", ((TextView) view.findViewById(R.id.vk_passport_subtitle)).getText().toString());

        view.findViewById(R.id.vk_passport_content).performClick();
        // Only the target class of the recorded intent is checked, not its extras.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(VkBrowserActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aLoadErrorShowsRetryAndRetryLoadsAgain() throws Exception {
        GCFlutterActivity app = startApp();
        // Stopped before the view is created, so the first load already fails, and the retry below
        // fails the same way.
        api.server.stop();
        VkBasePassportView view = showPassport(app);

        runUntil(() -> visibility(view, R.id.vk_passport_error) == View.VISIBLE);
        assertEquals(View.GONE, visibility(view, R.id.vk_passport_content));
        assertEquals(View.VISIBLE, visibility(view, R.id.vk_passport_retry));

        view.findViewById(R.id.vk_passport_retry).performClick();
        // Read right after the click with no idle: the retry swaps the error for progress at once,
        // before any answer comes.
        assertEquals(View.VISIBLE, visibility(view, R.id.vk_passport_progress));
        assertEquals(View.GONE, visibility(view, R.id.vk_passport_error));
        // Waits for the retried load, which fails against the stopped server, to bring the error
        // back.
        runUntil(() -> visibility(view, R.id.vk_passport_error) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(view, R.id.vk_passport_error));
    }
}
