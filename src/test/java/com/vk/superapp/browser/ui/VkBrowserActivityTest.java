/*
 * Checks how the browser activity opens own-domain links and what its action menu offers, under
 * Robolectric with a signed-in stub API server. Before each test, registerApi installs the
 * superapp API config and registers app 100, named Quiz. openLink goes through BrowserOpener,
 * takes the started intent from the application's shadow, sets up the activity and waits until its
 * content frame has a child. loadedUrl reads the last URL loaded by the WebView in that first
 * child.
 */
package com.vk.superapp.browser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;

import app.sdk.api.core.SignedInApiServer;
import app.superapp.bridge.BrowserOpener;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.SuperappApiConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class VkBrowserActivityTest {
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    @Before
    public void registerApi() throws Exception {
        // ServiceLocator.api is a static field, so it is set again before every test.
        ServiceLocator.api = new SuperappApiConfig();
        api.server.addApp(100L, "Quiz", "https://apps.example/quiz");
    }

    /** Opens an own-domain link as the SDK's link bridge does; gives the browser once its page shows. */
    private VkBrowserActivity openLink(String link) throws InterruptedException {
        // BrowserOpener starts from the application context, so the start is read from the
        // application's shadow rather than from an activity's.
        new BrowserOpener().openUrl(api.context, Uri.parse(link));
        Intent started = shadowOf((Application) api.context).getNextStartedActivity();
        assertEquals(VkBrowserActivity.class.getName(), started.getComponent().getClassName());
        VkBrowserActivity activity = Robolectric.buildActivity(VkBrowserActivity.class, started).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content frame may be filled only after later work, so this polls up to 500 rounds of
        // 10 ms and drains the main looper each time.
        for (int i = 0; i < 500 && content.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String loadedUrl(VkBrowserActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void appLinkOpensTheAppAtItsLaunchUrl() throws Exception {
        VkBrowserActivity activity = openLink("https://vk.com/app100");
        String loaded = loadedUrl(activity);
        // Only the prefix is checked: app 100's registered URL gets app_id=100 and user_id=1
        // appended, and more parameters may follow.
        assertTrue(loaded, loaded.startsWith("https://apps.example/quiz?app_id=100&user_id=1"));
        assertEquals("Quiz", activity.getTitle().toString());
    }

    @Test
    public void linkThatNamesNoAppOpensAsAPage() throws Exception {
        // /terms names no app, so the WebView loads the link unchanged.
        assertEquals("https://vk.com/terms", loadedUrl(openLink("https://vk.com/terms")));
    }

    @Test
    public void moreOpensTheActionMenuOverTheAppAndShareSendsTheAppsLink() throws Exception {
        VkBrowserActivity activity = openLink("https://vk.com/app100");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.vk_mini_app_menu));
        // Drains the looper so the work that shows the action_menu sheet has run before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ModalBottomSheet sheet = (ModalBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("action_menu");
        View rows = sheet.requireDialog().getWindow().getDecorView();
        // A mini app that is not a game: about, share, QR, notifications, report, clear cache.
        for (int id : new int[] {R.id.vk_mini_app_about, R.id.vk_mini_app_share, R.id.vk_mini_app_qr,
                R.id.vk_mini_app_notification, R.id.vk_mini_app_report, R.id.vk_mini_app_cache}) {
            assertNotNull(activity.getResources().getResourceEntryName(id), rows.findViewById(id));
        }
        // A non-game mini app's menu has no delete row.
        assertNull(rows.findViewById(R.id.vk_mini_app_delete));

        rows.findViewById(R.id.vk_mini_app_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Share starts a chooser that wraps an ACTION_SEND whose text is the page's current URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getPage().getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
