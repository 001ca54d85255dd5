package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.my.mygamesapp.data.CCPAState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.mrgservice.MRGService;
import sdk.privacy.ccpa.CcpaManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CcpaManagerTest {
    @Test
    public void choiceIsStoredShownUnderCcpaAndAppliedToTheAdNetworksOnTheNextStart() {
        // A device starts the app in a new process: the privacy part's store is not an earlier test's application's.
        sdk.privacy.ccpa.CcpaManager.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CcpaManager ccpa = new CcpaManager(new FlutterBridge());
        SharedPreferences prefs = MRGService.getSharedPreferences(activity, "mrgsccpa");

        assertEquals(CCPAState.NotVisible, ccpa.getCcpaState(activity));
        ccpa.setCcpaConsent(activity, true);
        // Stored only: the ad networks hear of it when the privacy manager next starts.
        assertFalse(prefs.getBoolean("has_disabled_external_sdks", false));
        new CcpaManagerImpl(activity);
        assertTrue(prefs.getBoolean("has_disabled_external_sdks", false));

        prefs.edit().putBoolean("is_under_ccpa", true).apply();
        assertEquals(CCPAState.CCPAEnabled, ccpa.getCcpaState(activity));
        ccpa.setCcpaConsent(activity, false);
        assertEquals(CCPAState.CCPADisabled, ccpa.getCcpaState(activity));
    }
}
