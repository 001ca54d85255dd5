package ru.pelraro.mrgservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.showcase.ShowcaseController;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.GCFlutterActivity;
import com.my.mygamesapp.R;

import host.ConsoleSession;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.pelraro.mrgservice.showcase.MRGSShowcase;
import ru.pelraro.mrgservice.showcase.internal.ui.showcase.ShowcaseActivity;
import showcase.banner.BannerDrawable;
import stub.server.SdkHostServer;

/** The showcase module, as the app starts it, takes the campaign answers of the showcase's requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class ShowcaseModuleTest {
    private static final MRGSMap SHOWCASE_REQUEST = new MRGSMap("SENDING_PARAMS", new MRGSMap("showcase", 1));

    private static MRGSShowcaseModule module() {
        MRGSShowcaseModule module = ((DeviceStartedApp) RuntimeEnvironment.getApplication()).mrgsManager.getShowcaseModule();
        // The showcase is the SDK's singleton, which outlives earlier tests' app starts.
        module.showcase.rollerAds = null;
        return module;
    }

    /** The showcase screen the test opened. */
    private ActivityController<ShowcaseActivity> opened;

    /**
     * The screen is closed as a user leaves it: its presenter stops hearing the SDK's showcase, which
     * outlives the test, so a later test's failed showcase answer shows no error dialog over its screen.
     */
    @After
    public void closeTheShowcaseScreen() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void aCampaignAnswerBecomesTheShowcasesStoredSlider() {
        MRGSShowcaseModule module = module();
        ShowcaseController showcase = (ShowcaseController) MRGSShowcase.getInstance();
        assertSame(showcase, module.showcase);
        showcase.loadingInProgress = true;

        module.uploadFinished("{\"response\":{\"id\":\"12\",\"click_time\":\"3\",\"skip_time\":\"4\"}}", SHOWCASE_REQUEST);

        assertFalse(showcase.loadingInProgress);
        assertEquals("12", showcase.rollerAds.getId());
        SharedPreferences prefs = showcase.storage.getPreferences();
        MRGSMap stored = MRGSJson.mapWithString(prefs.getString("roller_ads", null));
        assertEquals("12", stored.get("id"));
        assertEquals("3", stored.get("click_time"));
    }

    @Test
    public void otherRequestsAnswersAreIgnoredAndAnAnswerWithoutResponseFailsTheLoad() {
        MRGSShowcaseModule module = module();
        ShowcaseController showcase = (ShowcaseController) MRGSShowcase.getInstance();
        showcase.loadingInProgress = true;

        module.uploadFinished("{\"response\":{\"id\":\"12\"}}", new MRGSMap("SENDING_PARAMS", new MRGSMap()));
        assertNull(showcase.rollerAds);

        module.uploadFinished("{\"error\":\"busy\"}", SHOWCASE_REQUEST);
        assertFalse(showcase.loadingInProgress);
        assertNull(showcase.rollerAds);
    }

    @Test
    public void openMRGSShowcaseShowsTheShowcaseScreenOverTheActivityOnTop() {
        GCFlutterActivity launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
        DartExecutor dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();

        assertEquals(true, dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "openMRGSShowcase", null).result);

        // The SDK knows the launcher as its current activity and starts the showcase from it.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("no showcase screen started", started);
        assertEquals(ShowcaseActivity.class.getName(), started.getComponent().getClassName());
        ShowcaseActivity screen = (opened = Robolectric.buildActivity(ShowcaseActivity.class, started).setup()).get();
        View carousel = screen.findViewById(R.id.recycler_view);
        assertNotNull(carousel);
        assertTrue(carousel.isShown());

        // The SDK host's answer has no campaign: the screen shows its error dialog (on the main thread).
        module().uploadFinished("{\"error\":\"busy\"}", SHOWCASE_REQUEST);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no error dialog", dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theShowcaseScreenShowsTheBannersOfTheHostsCampaignsAndASwipeShowsTheNext() throws Exception {
        SdkHostServer host = new SdkHostServer(0);
        host.start();
        System.setProperty("app.mrgs.host", host.baseUrl());
        try {
            module().showcase.loadingInProgress = false;
            GCFlutterActivity launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup().get();
            FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor()
                    .invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "openMRGSShowcase", null);
            ShowcaseActivity screen = (opened = Robolectric.buildActivity(ShowcaseActivity.class,
                    shadowOf(launcher).getNextStartedActivity()).setup()).get();
            RecyclerView carousel = screen.findViewById(R.id.recycler_view);

            // The host's roller (stubs/showcase) arrives, its images download and the first banner shows one.
            AnalyticsSdkSendLoopTest.waitFor(() -> {
                View banner = carousel.findViewById(R.id.banner);
                return banner != null && ((ImageView) banner).getDrawable() instanceof BannerDrawable
                        && ((BannerDrawable) ((ImageView) banner).getDrawable()).bitmap != null;
            }, 20);
            assertEquals(2, carousel.getAdapter().getItemCount());

            // A finger's swipe to the next banner: the snap helper's fling marks it viewed, and its show event
            // goes to the host.
            ConsoleSession.swipe(carousel);
            AnalyticsSdkSendLoopTest.waitFor(() -> AnalyticsSdkSendLoopTest.arrived(host, "campaign_id%3D102"), 20);
        } finally {
            System.clearProperty("app.mrgs.host");
            host.stop();
        }
    }
}
