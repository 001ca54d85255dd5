package com.vk.auth.ui.fastlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.auth.verification.sms.SmsCheckFragment;
import app.consent.ui.ConsentBottomSheetFragment;
import app.jalsavel.task.JalsaVelStatus;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCFlutterActivity;
import com.my.mygamesapp.GCVKActivity;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.consent.VkConsentView;
import com.vk.jalsavel.host.JalsaVelService;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fast-login sheet from Dart to a token in Dart: another app on the device (its silent-auth
 * service, answered by the local server's signed-in user) gives the sheet one account; Continue
 * exchanges its silent token, Dart gets it on the main channel and the sign-in activity closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class FastLoginSheetTest {
    private static final ComponentName OTHER_APP = new ComponentName("com.example.other", JalsaVelService.class.getName());

    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /**
     * The sheet loads its accounts on the io thread, which waits for a bind answered on the main looper;
     * up to 20 s, as a loaded machine answers late.
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void installOtherAppWithAnAccount() throws Exception {
        installOtherAppWithAnAccount(api);
    }

    /** Another app whose silent-auth service (this app's JalsaVelService) holds the server's signed-in user. */
    public static void installOtherAppWithAnAccount(SignedInApiServer api) throws Exception {
        host.ConsoleSession.installDeviceApp((android.app.Application) api.context, OTHER_APP.getPackageName(), JalsaVelService.class);
    }

    /** Dart's secureInit, then startVKConnectSignIn: the sign-in activity that the launcher starts, set up. */
    public static GCVKActivity startSignInFromDart() {
        GCFlutterActivity launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        dart().invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        assertEquals(true, dart().invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "startVKConnectSignIn", null).result);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(GCVKActivity.class, started).setup().get();
    }

    public static DartExecutor dart() {
        return FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
    }

    /** The fast-login sheet on the sign-in activity. */
    public static VkFastLoginBottomSheetFragment sheet(GCVKActivity signIn) {
        shadowOf(Looper.getMainLooper()).idle();
        return (VkFastLoginBottomSheetFragment) signIn.getSupportFragmentManager().findFragmentByTag("VKCMainLogin");
    }

    @Test
    public void anAccountOfAnotherAppSignsInAndItsTokenReachesDart() throws Exception {
        installOtherAppWithAnAccount();
        GCVKActivity signIn = startSignInFromDart();
        DartExecutor dart = dart();
        VkFastLoginBottomSheetFragment sheet = sheet(signIn);
        VkFastLoginPresenter presenter = sheet.loginView.presenter;

        runUntil(() -> presenter.state instanceof VkFastLoginState.LoadedUsers);
        assertTrue(String.valueOf(presenter.state), presenter.state instanceof VkFastLoginState.LoadedUsers);
        List<?> users = ((VkFastLoginState.LoadedUsers) presenter.state).users;
        assertEquals(1, users.size());

        sheet.loginView.loadingButton.performClick();
        runUntil(signIn::isFinishing);

        assertTrue(signIn.isFinishing());
        DartExecutor.SentCall sent = dart.sentToDart().stream()
                .filter(c -> c.call.method.equals("secureSetVKConnectSilentToken")).findFirst().orElseThrow();
        // [call counter, previous call's name, [silent token, uuid]]
        List<?> args = (List<?>) ((List<?>) sent.call.arguments).get(2);
        assertTrue(String.valueOf(args), ((String) args.get(0)).startsWith("silent-"));
    }

    /** The terms line under a listed account opens the consent screen, which lists the scopes of the service's own app. */
    @Test
    public void theConsentScreenListsTheScopesOfTheServicesApp() throws Exception {
        installOtherAppWithAnAccount();
        GCVKActivity signIn = startSignInFromDart();
        VkFastLoginView loginView = sheet(signIn).loginView;
        runUntil(() -> loginView.presenter.state instanceof VkFastLoginState.LoadedUsers);

        loginView.consentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VkConsentView consent = ((ConsentBottomSheetFragment) signIn.getSupportFragmentManager().findFragmentByTag("ConsentScreen"))
                .requireView().findViewById(R.id.vk_consent_view);
        runUntil(() -> !consent.scopeAdapter.scopes.isEmpty());

        assertEquals("Friends", consent.scopeAdapter.scopes.get(0).title);
        assertEquals(View.VISIBLE, consent.scopesRecycler.getVisibility());
        assertEquals(View.GONE, consent.errorView.getVisibility());
    }

    /** The sheet found no account: one that appears on the device later is listed when it opens again. */
    @Test
    public void anAccountThatAppearsAfterAnEmptyLoadIsListedWhenTheSheetOpensAgain() throws Exception {
        VkFastLoginBottomSheetFragment first = sheet(startSignInFromDart());
        runUntil(() -> VkClientAuthLib.INSTANCE.getAnalyticsHandler().getStatus() == JalsaVelStatus.LOADED);
        first.getDialog().onBackPressed();
        installOtherAppWithAnAccount();

        VkFastLoginPresenter presenter = sheet(startSignInFromDart()).loginView.presenter;
        runUntil(() -> presenter.state instanceof VkFastLoginState.LoadedUsers);
        assertTrue(String.valueOf(presenter.state), presenter.state instanceof VkFastLoginState.LoadedUsers);
    }

    /** A number typed on the sheet (no sid yet) gets a code, and the auth host opens its SMS check; changing the contact leaves it. */
    @Test
    public void aPhoneTypedOnTheSheetOpensItsCodeCheckInTheAuthHost() throws Exception {
        GCVKActivity signIn = startSignInFromDart();
        VkFastLoginBottomSheetFragment sheet = sheet(signIn);
        ((TextView) sheet.loginView.findViewById(R.id.vk_fast_login_phone)).setText("7015553321");
        sheet.loginView.loadingButton.performClick();
        runUntil(() -> shadowOf(signIn).peekNextStartedActivity() != null);

        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SmsCheckFragment check = (SmsCheckFragment) auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK");
        assertNotNull(check);
        assertNotNull(api.server.auth.lastCode("+17015553321"));

        // "Use another phone or email": the host closes back to the sheet, where another number goes in.
        check.requireView().findViewById(R.id.vk_check_change_contact).performClick();
        assertTrue(auth.isFinishing());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void backOnTheSheetEndsTheFlowAndClosesTheSignInActivity() {
        GCVKActivity signIn = startSignInFromDart();
        VkFastLoginBottomSheetFragment sheet = sheet(signIn);

        sheet.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(signIn.isFinishing());
    }
}
