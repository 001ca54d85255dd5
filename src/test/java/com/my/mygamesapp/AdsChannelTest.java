/*
 * Calls the ads method channel of the launcher's cached Flutter engine as Dart would. init answers
 * with an error until a login is reported through the main channel, and false after that.
 * showRewardedVideo answers false when given its two-element list and an error when given a bare
 * string. No videoRewarded call may reach Dart.
 */
package com.my.mygamesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rewarded-video channel over the ad network stand-in, which serves no video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class AdsChannelTest {
    @Test
    public void initNeedsASignedInUserAndNoVideoMeansNothingIsShownOrRewarded() {
        Robolectric.buildActivity(GCFlutterActivity.class).setup();
        DartExecutor dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
        // The cached engine may already hold calls sent before this test, so only calls after this
        // count are checked.
        int base = dart.sentToDart().size();

        // No login has been reported yet, so init answers with an error.
        assertEquals("error", dart.invokeFromDart(GCFlutterActivity.ADS_CHANNEL, "init", null).kind);

        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "loginChanged",
                "{\"isAppStart\":true,\"login\":\"ann\",\"userId\":42,\"allUserIds\":\"42\"}");
        assertEquals(false, dart.invokeFromDart(GCFlutterActivity.ADS_CHANNEL, "init", null).result);
        assertEquals(false, dart.invokeFromDart(GCFlutterActivity.ADS_CHANNEL, "showRewardedVideo",
                Arrays.asList("track-1", "DefaultRewardedVideo")).result);
        // A single string in place of the two-element list is rejected as an error.
        assertEquals("error", dart.invokeFromDart(GCFlutterActivity.ADS_CHANNEL, "showRewardedVideo", "track-1").kind);
        for (DartExecutor.SentCall call : dart.sentToDart().subList(base, dart.sentToDart().size())) {
            assertNotEquals("videoRewarded", call.call.method);
        }
    }
}
