/*
 * Starts GCFlutterActivity on DeviceStartedApp and calls its cached Flutter engine's main channel
 * as Dart would, checking the replies. Login details return in secureInit's settings, and a legacy
 * TOTP secret is moved to the signed-in user. Bad arguments get an error and unknown methods
 * notImplemented. Sign-in and support calls start the expected activities. startLauncher keeps the
 * activity so the intents it started can be read from its shadow. Tests that depend on a user
 * report a login through loginChanged before secureInit.
 */
package com.my.mygamesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.pelraro.mrgservice.support.internal.ui.support.MyGamesSupportActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class AppStartTest {

    private GCFlutterActivity launcher;

    /**
     * Returns the executor of the engine cached under ENGINE_ID, through which the tests invoke
     * main-channel methods.
     */
    private DartExecutor startLauncher() {
        launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        FlutterEngine engine = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID);
        return engine.getDartExecutor();
    }

    @Test
    public void launcherAnswersDartWithTheLoginItWasGiven() throws Exception {
        DartExecutor dart = startLauncher();

        // allUserIds is a comma-separated string, and secureInit hands it back unchanged.
        DartExecutor.Reply login = dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "loginChanged",
                "{\"isAppStart\":true,\"login\":\"ann\",\"userId\":42,\"allUserIds\":\"42,7\"}");
        assertEquals(true, login.result);

        DartExecutor.Reply init = dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        JSONObject settings = new JSONObject((String) init.result);
        assertEquals("42,7", settings.getString("allUserIds"));
        assertEquals("3.3.1", settings.getString("appVersion"));
    }

    @Test
    public void secureInitMovesAnOlderVersionsSingleTwoFaSecretToTheUser() throws Exception {
        // An older version stored the TOTP secret without a phone secret.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_games_storage", Context.MODE_PRIVATE)
                .edit().putString("totpSecretHexV2", "ab12").commit();
        DartExecutor dart = startLauncher();
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "loginChanged",
                "{\"isAppStart\":true,\"login\":\"ann\",\"userId\":42,\"allUserIds\":\"42\"}");

        // The message argument puts the reply's error text in the failure report if the call did
        // not succeed.
        DartExecutor.Reply init = dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        assertEquals(init.errorMessage, "success", init.kind);
        // The stored "ab12" is reported for user 42 as user id, colon, secret, followed by a tab
        // and a newline.
        assertEquals("42:ab12\t\n", new JSONObject((String) init.result).getString("twoFASecrets"));
    }

    @Test
    public void wrongArgumentsComeBackAsAnErrorAndUnknownMethodsAsNotImplemented() {
        DartExecutor dart = startLauncher();

        // setCCPA gets a String where it expects another type; the reply's error code names the
        // ClassCastException.
        DartExecutor.Reply wrong = dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "setCCPA", "yes");
        assertEquals("error", wrong.kind);
        assertTrue(wrong.errorCode, wrong.errorCode.contains("ClassCastException"));

        assertEquals("notImplemented", dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "noSuchMethod", null).kind);
    }

    @Test
    public void vkConnectSignInOpensTheFastLoginSheet() {
        DartExecutor dart = startLauncher();

        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "startVKConnectSignIn", null).result);

        // The started intent is read from the launcher's shadow, and the sign-in activity is then
        // built from it so that its fragment can be checked.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GCVKActivity.class.getName(), started.getComponent().getClassName());
        GCVKActivity signIn = Robolectric.buildActivity(GCVKActivity.class, started).setup().get();
        // Idle so the fragment transaction finishes before the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signIn.getSupportFragmentManager().findFragmentByTag("VKCMainLogin") instanceof VkFastLoginBottomSheetFragment);
    }

    @Test
    public void supportOpensTheHelpdeskScreenWithTheGivenCode() {
        DartExecutor dart = startLauncher();

        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "openMRGSSupport",
                Arrays.asList("code-1", "billing")).result);
        // Idle so work posted by the support call runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MyGamesSupportActivity.class.getName(), started.getComponent().getClassName());
    }
}
