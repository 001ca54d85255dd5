/*
 * Starts a fresh SDK host server and a GCFlutterActivity before each test. The host's URL is put
 * in app.mrgs.host, and the SDK's privacy singletons and cached country are cleared, so each flow
 * begins with a new country check. Each test sets the country the host reports and then drives one
 * flow: the CCPA calls through the Flutter method channel, the agreement dialog whose WebView
 * navigations are fed straight to its client, or the COPPA dialog with its birthday page. Results
 * are read back from delegates, dialogs, shared preferences and the requests the host received.
 */
package ru.pelraro.mrgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCFlutterActivity;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gdpr.dialog.GdprDialog;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAShowResult;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import sdk.privacy.ccpa.CcpaManager;
import stub.server.SdkHostServer;
import u.a.c.country.CountryFetcher;

/** The SDK's privacy parts over the SDK host stand-in: the CCPA country check, the agreement, the COPPA flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class PrivacyFlowsTest {
    private SdkHostServer host;
    private GCFlutterActivity launcher;

    @Before
    public void startHostAndApp() throws Exception {
        host = new SdkHostServer(0);
        host.start();
        // Set before the singletons are reset and the launcher is built, so everything created for
        // this test sees this test's server.
        System.setProperty("app.mrgs.host", host.baseUrl());
        // The SDK's singletons outlive earlier tests' app starts.
        CcpaManager.instance = null;
        MRGSGDPR.MRGSGDPRFactory.instance = null;
        MRGSCOPPA.instance = null;
        CountryFetcher.INSTANCE.cachedCountry = null;
        // setup takes the activity through create, start and resume.
        launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
    }

    @After
    public void stopHost() {
        System.clearProperty("app.mrgs.host");
        host.stop();
    }

    /**
     * A null action matches any request to that path.
     */
    private boolean hostGot(String path, String action) {
        for (SdkHostServer.Received r : host.getReceived()) {
            if (r.path.equals(path) && (action == null || action.equals(r.action()))) return true;
        }
        return false;
    }

    /** The page's navigation (a link or the form), as the WebView hands it to its client; the client answers after 128 ms. */
    private static void pageNavigates(DialogFragment dialog, String url) {
        // Calls the client's shouldOverrideUrlLoading directly, then advances the main looper by
        // 200 ms, which is past the client's delayed answer.
        WebView page = (WebView) findWebView(dialog.getDialog().getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null if there is
     * none.
     */
    private static android.view.View findWebView(android.view.View view) {
        if (view instanceof WebView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aCalifornianWhoOptsOutGetsCcpaEnabled() throws Exception {
        host.setCountry("US", "CA");
        // Uses the Flutter engine cached under the activity's engine id to call the main channel
        // the way Dart code would.
        DartExecutor dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();

        // The first CCPA call starts the SDK's privacy part, whose country check asks the SDK host.
        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "setCCPA", true).result);
        AnalyticsSdkSendLoopTest.waitFor(() -> CcpaManager.getInstance(launcher).isUnderCcpa(), 20);

        // String.valueOf lets the answer compare as text, whatever type the channel returns.
        assertEquals("CCPAEnabled", String.valueOf(dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "getCCPA", null).result));
    }

    /** A user in Germany is shown the agreement; its delegate's answers go to outcome. */
    private GdprDialog showAgreement(List<Boolean> outcome) throws Exception {
        host.setCountry("DE", "");
        MRGSGDPR gdpr = MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR();
        // The delegate appends each answer to outcome, so the list shows how many answers came and
        // in what order.
        gdpr.setDelegate(outcome::add);

        gdpr.showAgreementIfNeeded(launcher, "669", "gdpr/agreement.html", "en");
        AnalyticsSdkSendLoopTest.waitFor(() -> launcher.getFragmentManager().findFragmentByTag("MRGSGDPRDialog") != null, 20);
        return (GdprDialog) launcher.getFragmentManager().findFragmentByTag("MRGSGDPRDialog");
    }

    @Test
    public void theAcceptedAgreementTellsTheDelegateStoresItsVersionAndReachesTheHost() throws Exception {
        List<Boolean> outcome = new ArrayList<>();
        GdprDialog dialog = showAgreement(outcome);
        assertTrue(dialog.getDialog().isShowing());

        // The navigation URL carries checkboxAgree=on, which is the form submitted with the
        // agreement box ticked.
        pageNavigates(dialog, "about:blank?checkboxAgree=on");

        assertEquals(List.of(true), outcome);
        // Passes whether the dialog is gone or only hidden.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        // The -1 fallback makes an absent version key fail the check.
        assertEquals(1591736400, launcher.getSharedPreferences("mrgsgdpr", Context.MODE_PRIVATE).getInt("version", -1));
        // The acceptance must also reach the host as a request to /pub/gdpr.php with action
        // mrgsgdpr.
        AnalyticsSdkSendLoopTest.waitFor(() -> hostGot("/pub/gdpr.php", "mrgsgdpr"), 20);
    }

    @Test
    public void anAgreementSubmittedAfterAFormWithoutTheBoxIsReported() throws Exception {
        List<Boolean> outcome = new ArrayList<>();
        GdprDialog dialog = showAgreement(outcome);

        // The form sent first without the agreement box: nothing is reported, the dialog stays.
        pageNavigates(dialog, "about:blank?checkboxContact=on");
        assertEquals(List.of(), outcome);
        assertTrue(dialog.getDialog().isShowing());

        pageNavigates(dialog, "about:blank?checkboxAgree=on");
        assertEquals(List.of(true), outcome);
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void anAcceptedAgreementIsNotShownAgain() throws Exception {
        host.setCountry("DE", "");
        List<Boolean> outcome = new ArrayList<>();
        MRGSGDPRImpl gdpr = (MRGSGDPRImpl) MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR();
        gdpr.setDelegate(outcome::add);
        // Records the agreement as accepted for app id 669 before the call below, so
        // showAgreementIfNeeded has no reason to show the dialog.
        gdpr.setUserHasAcceptedAgreement(launcher, true, false, "669");

        // The current version accepted: no dialog, the delegate hears true.
        gdpr.showAgreementIfNeeded(launcher, "669", "gdpr/agreement.html", "en");
        // One idle of the main looper lets any posted work run. After it, no agreement dialog
        // fragment may exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), outcome);
        assertNull(launcher.getFragmentManager().findFragmentByTag("MRGSGDPRDialog"));
    }

    @Test
    public void theCoppaFlowShowsItsBirthdayPageAndReportsAnOverAgedUser() throws Exception {
        host.setCountry("US", "NY");
        List<Object> results = new ArrayList<>();
        MRGSCOPPA coppa = MRGSCOPPA.getInstance();
        coppa.setUp("669", "coppa-secret");

        // The callback records the error if there is one and the result's reason otherwise, so one
        // list captures either outcome.
        coppa.showCoppaFlowIfNeed(launcher, (result, error) -> results.add(error != null ? error : result.reason));
        AnalyticsSdkSendLoopTest.waitFor(() -> launcher.getFragmentManager().findFragmentByTag("MRGSCoppaDialog") != null, 20);
        DialogFragment dialog = (DialogFragment) launcher.getFragmentManager().findFragmentByTag("MRGSCoppaDialog");
        WebView page = (WebView) findWebView(dialog.getDialog().getWindow().getDecorView());
        // The page is loaded as data with a base URL, and its text must contain the birthday
        // question.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("How old are you?"));

        // action=overAged in the navigation must end the flow with the USER_OVERAGED reason and
        // close the dialog.
        pageNavigates(dialog, "about:blank?action=overAged");

        assertEquals(List.of(MRGSCOPPAShowResult.Reason.USER_OVERAGED), results);
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
