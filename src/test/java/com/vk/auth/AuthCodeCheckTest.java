/*
 * Tests the SMS, resend and libverify code checks against the local API server of the
 * SignedInApiServer rule. The server keeps the last code sent for each phone and clears it once
 * the right code is typed. sendCode asks the server for a code and returns its sid. openCodeScreen
 * routes an EnterSmsCode through ExtraValidationRouter from a plain activity and builds the auth
 * activity from the intent it starts. typeAndSubmit types into the tagged screen's code field and
 * polls until the code is cleared or an alert appears. passTime advances the server's clock, so
 * resend delays pass without real waiting.
 */
package com.vk.auth;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.auth.ValidatePhone;
import app.auth.silent.ExtraValidationRouter;
import app.auth.utils.AuthCallbackDefaults;
import app.auth.verification.libverify.LibverifyCheckFragment;
import app.auth.verification.sms.SmsCheckFragment;
import app.screen.resolve.ApiRequest;
import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.dto.common.id.UserId;
import com.vk.auth.screendata.LibverifyScreenData;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.validation.VkValidateRouterInfo;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.LocalApiServer;

/**
 * The code check that a validation answer leads to: the app's validation router starts the auth
 * host, whose sign-up router shows the code screen; the local server checks the typed code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class AuthCodeCheckTest {
    /**
     * Used both in the requests and as the key for api.server.auth.lastCode.
     */
    private static final String PHONE = "+70001112233";

    /**
     * Supplies the local server, its auth state (codes and clock) and the context used to store
     * the session.
     */
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    /** The auth methods are signed with the session's secret, which a signed-in session holds. */
    @Before
    public void sessionWithSecret() {
        // Runs before each test, so the session holds "test-secret" when the auth methods are
        // signed.
        VK.saveAccessToken(api.context, new UserId(LocalApiServer.USER_ID), "test-token", "test-secret", false);
    }

    private VkAuthValidatePhoneResult sendCode() throws Exception {
        // await returns either the answer or the error as a plain Object; an error is rethrown so
        // the test fails with the server's exception rather than a ClassCastException.
        Object result = SignedInApiServer.await(ApiRequest.toObservable(new ValidatePhone(null, PHONE, false, false)));
        if (result instanceof Exception) {
            throw (Exception) result;
        }
        return (VkAuthValidatePhoneResult) result;
    }

    private FragmentActivity openCodeScreen(String sid) {
        // A bare FragmentActivity serves only as the context from which the router starts the auth
        // host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The sid from sendCode ties the code screen to the code the server stored for PHONE;
        // "+7***33" is the phone as the screen shows it.
        new ExtraValidationRouter(host).routeToValidate(new VkValidateRouterInfo.EnterSmsCode(sid, false, false, "+7***33"));
        Intent started = shadowOf(host).getNextStartedActivity();
        // Asserts on the started intent before building from it, so a wrong target fails here
        // rather than inside Robolectric.
        assertEquals(VkClientAuthActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, started).setup().get();
        // Idled so the auth host's fragment transactions commit before callers look the screens up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    private void typeAndSubmit(FragmentActivity auth, String code) throws Exception {
        // The SMS screen's tag is the default; the libverify test passes its own tag.
        typeAndSubmit(auth, "SMS_CHECK", code);
    }

    private void typeAndSubmit(FragmentActivity auth, String tag, String code) throws Exception {
        Fragment screen = auth.getSupportFragmentManager().findFragmentByTag(tag);
        ((TextView) screen.requireView().findViewById(R.id.vk_check_code)).setText(code);
        screen.requireView().findViewById(R.id.vk_check_continue).performClick();
        // Polls at most 200 rounds of 10 ms. It stops once the server has cleared the code (right
        // code) or an alert has appeared (wrong code), and it never fails on its own, so callers
        // assert the outcome.
        for (int i = 0; i < 200 && api.server.auth.lastCode(PHONE) != null && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wrongCodeIsShownThenTheRightCodeConfirmsThePhone() throws Exception {
        String sid = sendCode().sid;
        FragmentActivity auth = openCodeScreen(sid);
        assertTrue(auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK") instanceof SmsCheckFragment);

        String code = api.server.auth.lastCode(PHONE);
        // Always differs from the real code: if the server's code is "0000" it types "1111",
        // otherwise "0000".
        typeAndSubmit(auth, code.equals("0000") ? "1111" : "0000");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a wrong code is reported", error);
        // A rejected code leaves the server's stored code in place.
        assertEquals(code, api.server.auth.lastCode(PHONE));

        error.dismiss();
        // Reset, or the old dialog would end the next typeAndSubmit's wait at once and fail the
        // final assertNull.
        ShadowAlertDialog.reset();
        typeAndSubmit(auth, code);
        // Null means the server took the code and cleared it.
        assertNull("the server took the code", api.server.auth.lastCode(PHONE));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * "Send the code again" asks the server for the screen's sid: after the delay the first resend's
     * call can't be placed (this server places no calls), so the screen goes on with an SMS code for
     * the same sid, whose delay it counts down, and no error; the next resend (what the button does
     * once the countdown ends) sends a new code, and that code confirms the phone.
     */
    @Test
    public void sendTheCodeAgainGetsANewCodeFromTheServer() throws Exception {
        FragmentActivity auth = openCodeScreen(sendCode().sid);
        app.auth.verification.sms.SmsPresenter presenter = (app.auth.verification.sms.SmsPresenter)
                ((SmsCheckFragment) auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK")).getPresenter();
        View resend = auth.getSupportFragmentManager().findFragmentByTag("SMS_CHECK").requireView().findViewById(R.id.vk_check_resend);
        // The sid held before the resend; the first resend must keep it.
        String sid = presenter.resendValue;
        // Moves the server clock past the resend delay so the resend is allowed.
        api.server.auth.passTime(61);
        resend.performClick();
        // Waits for the button to disable, which marks the SMS countdown starting.
        runUntil(() -> !resend.isEnabled());
        assertFalse("the SMS code's delay counts down", resend.isEnabled());
        assertNull("no error", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(sid, presenter.resendValue);

        api.server.auth.passTime(61);
        // Captured so the wait below can detect, by reference, the state that the next resend
        // installs.
        Object smsWait = presenter.codeState;
        // Called directly, as the button would after the countdown ends, while the button is still
        // disabled.
        presenter.resendCode(null);
        runUntil(() -> presenter.codeState != smsWait);
        // Types whatever code the resend produced, which the server must then accept.
        typeAndSubmit(auth, api.server.auth.lastCode(PHONE));
        assertNull("the server took the new code", api.server.auth.lastCode(PHONE));
    }

    /**
     * The sign-up router opens the phone-verification library's check for a sign-up's phone: it asks
     * to read calls first (the sheet in the screen), and the code typed goes to the server.
     */
    @Test
    public void libverifyCheckOpensFromTheSignUpRouterAndTheRightCodeConfirmsThePhone() throws Exception {
        String sid = sendCode().sid;
        // Built with an empty intent; the screen is opened by the router call below instead of by
        // an extra.
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        // The same sid goes into both the phone data and the libverify data.
        auth.getRouter().openSignUpLibverify(new LibverifyScreenData.SignUp(
                new SignUpValidationScreenData.Phone(PHONE, "+7 000 111-22-33", sid), sid, null));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = auth.getSupportFragmentManager().findFragmentByTag("LIBVERIFY_CHECK");
        assertTrue(screen instanceof LibverifyCheckFragment);
        // The permission request is a child fragment of the check screen, tagged
        // "phonePermissions".
        assertNotNull("the call permissions are asked for", screen.getChildFragmentManager().findFragmentByTag("phonePermissions"));

        // Uses the tag overload, because this screen is found under "LIBVERIFY_CHECK", not
        // "SMS_CHECK".
        typeAndSubmit(auth, "LIBVERIFY_CHECK", api.server.auth.lastCode(PHONE));
        assertNull("the server took the code", api.server.auth.lastCode(PHONE));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void askingAgainTooSoonGivesTheErrorsTheScreensActOn() throws Exception {
        String sid = sendCode().sid;

        // A second request for the same phone with no sid must fail with an error that
        // shouldEnterSmsCode recognises.
        Object again = SignedInApiServer.await(ApiRequest.toObservable(new ValidatePhone(null, PHONE, false, false)));
        assertTrue(AuthCallbackDefaults.shouldEnterSmsCode((VKApiExecutionException) again));

        // A resend by sid before the delay has passed must give an error that isRecoverableError
        // accepts.
        Object resend = SignedInApiServer.await(ApiRequest.toObservable(new ValidatePhone(sid, null, false, false)));
        assertTrue(AuthCallbackDefaults.isRecoverableError((VKApiExecutionException) resend));

        // With the delay passed, the resend by sid must return an error that canFallbackToSms
        // accepts.
        api.server.auth.passTime(61);
        Object byCall = SignedInApiServer.await(ApiRequest.toObservable(new ValidatePhone(sid, null, false, false)));
        assertTrue(AuthCallbackDefaults.canFallbackToSms((VKApiExecutionException) byCall));
    }
}
