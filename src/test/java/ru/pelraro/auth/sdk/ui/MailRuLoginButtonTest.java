/*
 * Clicks the login button inside a resumed AppCompat activity and follows the sign-in it starts.
 * The button must launch MailRuSdkServiceActivity for a result, using the login request code. That
 * activity, created with the same intent, must finish at once with a canceled result whose error
 * extra says sign-in is unavailable.
 */
package ru.pelraro.auth.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.pelraro.auth.sdk.MailRuSdkServiceActivity;
import ru.pelraro.auth.sdk.RequestCodeOffset;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MailRuLoginButtonTest {

    @Test
    public void clickStartsTheSignInThatReportsItIsNotAvailable() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create because AppCompatActivity throws on create without an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.create().start().resume().get();
        MailRuLoginButton button = new MailRuLoginButton(host, null);
        host.setContentView(button);

        button.performClick();

        // Reads the next activity that was started for a result from the host's shadow, which
        // holds both the intent and the request code.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(MailRuSdkServiceActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(RequestCodeOffset.LOGIN.getRequestCode(), started.requestCode);

        // Only create is run, so the finish and the result must already be set by the end of
        // onCreate.
        MailRuSdkServiceActivity signIn = Robolectric.buildActivity(MailRuSdkServiceActivity.class, started.intent).create().get();
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signIn).getResultCode());
        Intent result = shadowOf(signIn).getResultIntent();
        assertEquals("Mail sign-in is not available in this build", result.getStringExtra(MailRuSdkServiceActivity.EXTRA_ERROR));
    }
}
