/*
 * Hands Firebase-style RemoteMessages to GCMessagingService while GCFlutterActivity runs, then
 * checks the notifications posted and the method calls sent to Dart. start builds the launcher,
 * the messaging service and the NotificationManager, and records how many calls Dart had already
 * received. push builds a bundle with an id, a payload and a fixed aps title, then runs the main
 * looper; sent and lastSent look only at calls made after that mark. Tests store user 42's 2FA
 * secrets and call secureInit through the main channel before pushes whose handling depends on
 * them, and they redeliver a notification's saved intent to the launcher to act as a tap.
 */
package com.my.mygamesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.my.mygamesapp.data.GCMessagingService;

import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Pushes handed to the messaging service as Firebase hands them, with the launcher running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class PushTest {
    /**
     * The controller is kept so newIntent can redeliver a tapped notification's intent to the
     * running launcher.
     */
    private ActivityController<GCFlutterActivity> launcher;
    private DartExecutor dart;
    private GCMessagingService messaging;
    private NotificationManager notifications;
    private int base;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(GCFlutterActivity.class).setup();
        dart = FlutterEngineCache.getInstance().get(GCFlutterActivity.ENGINE_ID).getDartExecutor();
        messaging = Robolectric.buildService(GCMessagingService.class).create().get();
        notifications = (NotificationManager) launcher.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The cached engine outlives earlier tests' app starts: only what this test sends counts.
        base = dart.sentToDart().size();
    }

    private void push(String id, String payload) {
        Bundle data = new Bundle();
        data.putString("id", id);
        data.putString("payload", payload);
        // Every push carries the same aps title, which becomes the posted notification's title.
        data.putString("aps", "{\"alert\":{\"title\":\"Sign-in request\"}}");
        messaging.onMessageReceived(new RemoteMessage(data));
        // Idle so work the service posts to the main looper, such as calls to Dart, runs before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the calls with this method name sent to Dart since base.
     */
    private int sent(String method) {
        int count = 0;
        for (DartExecutor.SentCall call : dart.sentToDart().subList(base, dart.sentToDart().size())) {
            if (call.call.method.equals(method)) {
                count++;
            }
        }
        return count;
    }

    private DartExecutor.SentCall lastSent() {
        List<DartExecutor.SentCall> sent = dart.sentToDart();
        // Returns null when nothing has been sent since base.
        return sent.size() == base ? null : sent.get(sent.size() - 1);
    }

    @Test
    public void confirmPushBeforeSecureInitIsHeldForItAndTheTappedNotificationReachesDart() throws Exception {
        // Stores TOTP and phone secrets for user 42, so the sign-in push for sezam_id 42 is shown;
        // secureInit has not run yet.
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureUpdate2FASecrets", Arrays.asList(42, "totp", "phone"));
        String payload = "{\"sezam_id\":\"42\",\"event_type\":1,\"text\":\"Confirm sign-in\",\"phone_token\":\"p1\"}";
        push("p1", payload);

        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sign-in request", shown.extras.getString(Notification.EXTRA_TITLE));
        // Before secureInit nothing goes to Dart; the push id is held and comes back in
        // secureInit's reply as initAuthConfirmPushId0.
        assertEquals(0, sent("secureRefreshAuthConfirm"));
        JSONObject init = new JSONObject((String) dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null).result);
        assertEquals("p1", init.getString("initAuthConfirmPushId0"));

        // Delivering the notification's saved intent, as a tap does, sends
        // secureRefreshAuthConfirm, whose third argument is the push id, the payload and true.
        launcher.newIntent(shadowOf(shown.contentIntent).getSavedIntent());
        DartExecutor.SentCall tapped = lastSent();
        assertEquals("secureRefreshAuthConfirm", tapped.call.method);
        assertEquals(Arrays.asList("p1", payload, true), ((List<?>) tapped.call.arguments).get(2));
    }

    @Test
    public void confirmPushForAnAccountWithout2faShowsNothing() {
        // No secrets are stored for user 42, so the confirm push posts no notification.
        push("p1", "{\"sezam_id\":\"42\",\"event_type\":1,\"text\":\"Confirm sign-in\",\"phone_token\":\"p1\"}");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void signInPushWithoutPhoneTokenStillShowsItsNotification() {
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureUpdate2FASecrets", Arrays.asList(42, "totp", "phone"));
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        // This push has no phone_token, yet its notification is still shown with the payload's
        // text as its body.
        push("p5", "{\"sezam_id\":\"42\",\"event_type\":1,\"text\":\"Confirm sign-in\"}");

        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Confirm sign-in", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void disabling2faNeedsTheDevicesPhoneSecret() {
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureUpdate2FASecrets", Arrays.asList(42, "totp", "phone"));
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);

        // A phone_secret that differs from the stored "phone" leaves 2FA on and sends nothing; the
        // matching secret below clears the secrets and sends notify2FADisabled.
        push("p2", "{\"sezam_id\":\"42\",\"event_type\":3,\"phone_secret\":\"other\"}");
        assertEquals(0, sent("notify2FADisabled"));
        assertTrue(launcher.get().playerSettings.hasTwoFaSecrets(42));

        push("p3", "{\"sezam_id\":\"42\",\"event_type\":3,\"phone_secret\":\"phone\"}");
        assertEquals("notify2FADisabled", lastSent().call.method);
        assertFalse(launcher.get().playerSettings.hasTwoFaSecrets(42));

        // A push with ask_logout makes the service send askLogout to Dart.
        push("p4", "{\"sezam_id\":\"42\",\"event_type\":3,\"ask_logout\":\"1\"}");
        assertEquals("askLogout", lastSent().call.method);
    }

    @Test
    public void notificationPushRefreshesDartAndShowsTemplate458UnderItsNumber() {
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        // With event type 5 and template 458, Dart gets refreshNotifications with this payload as
        // the third argument, and the notification is posted under id 7 on the friends channel.
        String payload = "{\"event_type\":5,\"template_id\":\"458\",\"title\":\"New friend\",\"notification_id\":\"friends__0007\"}";
        push("m1", payload);

        assertEquals("refreshNotifications", lastSent().call.method);
        assertEquals(payload, ((List<?>) lastSent().call.arguments).get(2));
        Notification shown = shadowOf(notifications).getNotification(7);
        assertNotNull(shown);
        assertEquals("fcm_friends_channel", shown.getChannelId());
    }

    @Test
    public void eachSignInNotificationTapsWithItsOwnPush() {
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureUpdate2FASecrets", Arrays.asList(42, "totp", "phone"));
        dart.invokeFromDart(GCFlutterActivity.MAIN_CHANNEL, "secureInit", null);
        // Two sign-in pushes with different tokens; tapping the first must deliver its own token
        // and payload, not those of the later push.
        String tv = "{\"sezam_id\":\"42\",\"event_type\":1,\"text\":\"TV sign-in\",\"phone_token\":\"pt-1\"}";
        push("pt-1", tv);
        push("pt-2", "{\"sezam_id\":\"42\",\"event_type\":1,\"text\":\"Web sign-in\",\"phone_token\":\"pt-2\"}");

        Notification first = null;
        // The notification is found by its text rather than by its position, so the test does not
        // rely on the order of getAllNotifications.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("TV sign-in".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                first = n;
            }
        }
        launcher.newIntent(shadowOf(first.contentIntent).getSavedIntent());
        assertEquals(Arrays.asList("pt-1", tv, true), ((List<?>) lastSent().call.arguments).get(2));
    }
}
