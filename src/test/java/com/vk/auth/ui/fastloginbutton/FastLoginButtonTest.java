/*
 * Tests the one-tap button in the sign-in activity. It uses the shared helpers of
 * FastLoginSheetTest: first another app with an account is installed, then the sign-in is started
 * from Dart. The button is created in code and attached, and its loaded state is told from the
 * initial one only by its text. The text starts as the generic sign-in label and changes to the
 * log-in-as label once the device account arrives. The click is then traced to the silent-token
 * call sent to Dart.
 */
package com.vk.auth.ui.fastloginbutton;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.installOtherAppWithAnAccount;
import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.ui.fastlogin.FastLoginSheetTest;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The one-tap button in the app's sign-in activity: once attached it loads the device's account
 * (another app's silent-auth service) and offers it; a click exchanges its silent token, Dart gets
 * it and the sign-in activity closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class FastLoginButtonTest {

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void theLoadedAccountSignsInWithOneTap() throws Exception {
        // Must come before the sign-in starts, so the other app's silent-auth service already
        // exists when the button loads accounts.
        installOtherAppWithAnAccount(api);
        GCVKActivity signIn = FastLoginSheetTest.startSignInFromDart();
        DartExecutor dart = FastLoginSheetTest.dart();

        VkFastLoginButton button = new VkFastLoginButton(signIn);
        // Before it is attached, the button shows the generic label, which is the baseline the
        // poll below compares against.
        assertEquals(signIn.getString(R.string.vk_fast_login_button_sign_in), String.valueOf(button.getText()));
        signIn.addContentView(button, new ViewGroup.LayoutParams(-1, -2));
        String signInText = signIn.getString(R.string.vk_fast_login_button_sign_in);
        // Polls until the text differs from the generic label; runUntil does not fail on timeout,
        // so the next assertion does.
        runUntil(() -> !signInText.equals(String.valueOf(button.getText())));
        // The log-in-as string formatted with an empty name is used as the expected prefix of the
        // text.
        assertTrue(String.valueOf(button.getText()),
                String.valueOf(button.getText()).startsWith(signIn.getString(R.string.vk_auth_log_in_as, "")));

        button.performClick();
        runUntil(signIn::isFinishing);

        assertTrue(signIn.isFinishing());
        // orElseThrow fails the test if no secureSetVKConnectSilentToken call reached Dart.
        DartExecutor.SentCall sent = dart.sentToDart().stream()
                .filter(c -> c.call.method.equals("secureSetVKConnectSilentToken")).findFirst().orElseThrow();
        // Element 2 of the call's arguments is the list whose first item is the silent token,
        // checked by its "silent-" prefix.
        List<?> args = (List<?>) ((List<?>) sent.call.arguments).get(2);
        assertTrue(String.valueOf(args), ((String) args.get(0)).startsWith("silent-"));
    }
}
