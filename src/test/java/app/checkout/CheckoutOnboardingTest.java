/*
 * Opens the onboarding screen by hand through the router once the methods list shows, then walks
 * its three pages. The proceed button stays disabled until the offer box is ticked. After that,
 * each click moves the pager one page on, and a click on the last page leads to the final step
 * screen.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.my.mygamesapp.DeviceStartedApp;
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.onboarding.CheckoutOnboardingFragment;
import com.vk.superapp.welleza.checkout.feature.onboarding.finalstep.FinalStepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.checkout.animation.CheckoutRouterImpl;

/** The checkout onboarding in the sheet: its pages show, proceed waits for the offer box, then leads through the pages to the final step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class CheckoutOnboardingTest extends CheckoutSheetTest {

    @Test
    public void proceedIsEnabledOnceTheOfferIsAccepted() throws Exception {
        // The listener ignores results; only screens are checked.
        open(r -> { });
        waitFor(() -> screen() instanceof CheckoutMethodsFragment);
        ((CheckoutRouterImpl) WelleZaCheckout.getRouter()).openFragment(new CheckoutOnboardingFragment(), null);
        // The router's navigation is not immediate, so this waits for the fragment and its view.
        waitFor(() -> screen() instanceof CheckoutOnboardingFragment && screen().getView() != null);
        CheckoutOnboardingFragment onboarding = (CheckoutOnboardingFragment) screen();

        assertEquals(3, onboarding.viewPager.getAdapter().getItemCount());
        assertFalse(onboarding.proceedButton.isEnabled());

        onboarding.checkBox.performClick();
        // Runs the main looper's queued work so whatever the click posted is done before the
        // button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onboarding.proceedButton.isEnabled());
        assertEquals("Continue", onboarding.proceedButton.getText().toString());

        onboarding.proceedButton.performClick();
        // Page changes are read right after each click, without running the looper in between.
        assertEquals(1, onboarding.viewPager.getCurrentItem());
        onboarding.proceedButton.performClick();
        assertEquals(2, onboarding.viewPager.getCurrentItem());
        onboarding.proceedButton.performClick();
        // A third click, on the last page, leaves the pager for the final step screen.
        waitFor(() -> screen() instanceof FinalStepFragment);
    }
}
