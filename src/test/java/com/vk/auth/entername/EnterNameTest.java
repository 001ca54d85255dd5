/*
 * Runs the sign-up name screen in a Robolectric auth host against the local server, typing first
 * names and reading the radio buttons, the next button and the presenter's isSexDetected flag as
 * the server's guesses come back. The single test walks three names in order, so each step starts
 * from the state the previous step left.
 */
package com.vk.auth.entername;

import static com.vk.auth.ui.fastlogin.FastLoginSheetTest.runUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.sdk.api.core.SignedInApiServer;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.auth.VkClientAuthActivity;
import com.vk.auth.main.SignUpRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-up's name screen guesses the gender from the typed name (utils.guessUserSex): the guess
 * selects it, a name the server can't tell leaves the choice to the user, and the user's own pick
 * is kept over later guesses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class EnterNameTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Test
    public void theTypedNameSelectsTheGuessedGender() throws Exception {
        VkClientAuthActivity auth = Robolectric.buildActivity(VkClientAuthActivity.class, new Intent()).setup().get();
        // showSignUp with NAME opens the name screen directly, and the idle commits its fragment.
        auth.getRouter().showSignUp(SignUpRouter.DataScreen.NAME);
        shadowOf(Looper.getMainLooper()).idle();
        EnterNameFragment screen = (EnterNameFragment) auth.getSupportFragmentManager().findFragmentByTag("NAME");
        View view = screen.requireView();
        TextView firstName = view.findViewById(R.id.vk_enter_name_first_name);
        RadioButton male = view.findViewById(R.id.vk_enter_name_male);
        RadioButton female = view.findViewById(R.id.vk_enter_name_female);
        View next = view.findViewById(R.id.vk_enter_name_next);

        ((TextView) view.findViewById(R.id.vk_enter_name_last_name)).setText("Lee");
        // The last name is filled first; once both names are set, next is enabled or not depending
        // on whether a gender is selected.
        firstName.setText("Maria");
        runUntil(female::isChecked);
        assertTrue("the guess selects female", female.isChecked() && next.isEnabled());
        // isSexDetected marks the current selection as coming from the guess rather than from the
        // user.
        assertTrue(screen.getPresenter().isSexDetected);

        // A name the server can't tell clears the earlier guess, so the wait is for female to
        // become unchecked.
        firstName.setText("Kiri");
        runUntil(() -> !female.isChecked());
        assertFalse("an unknown name leaves the choice", female.isChecked() || male.isChecked() || next.isEnabled());

        // Clicking male makes it the user's own pick before the next name is typed.
        male.performClick();
        firstName.setText("Anna");
        // The new name is still sent for a guess, so the test waits for the request with
        // first_name=Anna; the idle after it lets the reply's handling run before the assertion.
        runUntil(() -> api.server.received().stream().anyMatch(r -> r.contains("utils.guessUserSex") && r.contains("first_name=Anna")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the user's pick stays", male.isChecked() && !female.isChecked() && !screen.getPresenter().isSexDetected);
    }
}
