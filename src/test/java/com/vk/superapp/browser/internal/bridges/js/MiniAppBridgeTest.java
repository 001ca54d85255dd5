/*
 * Calls the mini-app browser's JavaScript bridge end to end under Robolectric and checks each
 * reply's type, whose suffix is Result, Failed or Changed, along with its data and its echoed
 * request_id. Calls answered at once go through js(...). Calls that wait on a dialog, picker,
 * sheet or sensor go through invoke(...), the user's action, then reply(...). Many tests also read
 * what the local API server received. Some swap the static ServiceLocator.uiRouter for a recording
 * proxy and put the app's router back in finally, so later tests see it unchanged. The private
 * helpers wait for the page's permission fetch, for stat upload and for the app router's dialogs.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.my.mygamesapp.DeviceStartedApp;
import app.sdk.api.core.ApiHosts;
import app.sdk.api.core.SignedInApiServer;
import androidx.fragment.app.DialogFragment;

import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;

import com.vk.superapp.browser.ui.MiniAppPage;
import com.vk.superapp.browser.ui.VkBrowserActivity;
import com.vk.superapp.browser.ui.VkImagesPreviewActivity;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;

import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A mini app's page calls the bridge that the browser added to its WebView, and reads the replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class MiniAppBridgeTest extends MiniAppPageTest {
    @Test
    public void storageSetGetAndKeysThroughThePage() throws Exception {
        // Each reply echoes the request_id inside data, which is how the page matches answers to
        // its calls.
        JSONObject set = js("RenteLixStorageSet", "{\"key\":\"score\",\"value\":\"42\",\"app_id\":100,\"request_id\":\"r1\"}");
        assertEquals("RenteLixStorageSetResult", set.getString("type"));
        assertTrue(set.getJSONObject("data").getBoolean("result"));
        assertEquals("r1", set.getJSONObject("data").getString("request_id"));

        JSONObject get = js("RenteLixStorageGet", "{\"keys\":[\"score\"],\"app_id\":100,\"request_id\":\"r2\"}");
        assertEquals("RenteLixStorageGetResult", get.getString("type"));
        // The check looks only for "42" somewhere in data, not for the shape of the stored value.
        assertTrue(get.toString(), get.getJSONObject("data").toString().contains("42"));

        JSONObject keys = js("RenteLixStorageGetKeys", "{\"app_id\":100,\"count\":10,\"offset\":0,\"request_id\":\"r3\"}");
        assertEquals("RenteLixStorageGetKeysResult", keys.getString("type"));
        assertTrue(keys.toString(), keys.getJSONObject("data").toString().contains("score"));
    }

    @Test
    public void emailOfAnAppThatHoldsTheEmailPermissionComesSigned() throws Exception {
        // The grant has to come after the page's own permission fetch has landed, or that fetch
        // would overwrite it. pagePermissions waits for the fetch first.
        app.browser.permissions.AppPermissionsHandler permissions = pagePermissions();
        assertNotNull("the page's permissions never came", permissions.permissionsResponse);
        assertEquals(Boolean.TRUE, SignedInApiServer.await(permissions.requestPermission(
                com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler.Permissions.EMAIL)));

        JSONObject reply = js("RenteLixGetEmail", "{\"request_id\":\"e1\"}");
        assertEquals("RenteLixGetEmailResult", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("testuser@example.com", data.getString("email"));
        // Only the signature's length is checked, not its value.
        assertEquals(64, data.getString("sign").length());
        assertEquals("e1", data.getString("request_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void phoneNumberRequestAsksTheUserInTheAppsDialog() throws Exception {
        // The server's users map is private, so reflection writes a phone into the signed-in
        // user's record. This gives the allowed reply a number to return.
        java.lang.reflect.Field users = stub.server.LocalApiServer.class.getDeclaredField("users");
        users.setAccessible(true);
        ((java.util.Map<Long, JSONObject>) users.get(api.server)).get(stub.server.LocalApiServer.USER_ID).put("phone", "+79990000001");
        // Called only for its wait; the handler it returns is not used here.
        pagePermissions();
        // Deny: the page hears the user denied it.
        String before = invoke("RenteLixGetPhoneNumber", "{\"request_id\":\"n1\"}");
        // Clicking the negative button denies the request. The denial arrives as a Failed reply.
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject denied = reply(before);
        assertEquals(denied.toString(), "RenteLixGetPhoneNumberFailed", denied.getString("type"));

        // Allow: the signed phone number.
        before = invoke("RenteLixGetPhoneNumber", "{\"request_id\":\"n2\"}");
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject phone = reply(before);
        assertEquals(phone.toString(), "RenteLixGetPhoneNumberResult", phone.getString("type"));
        // The number is the one written into the server's record above.
        assertEquals("+79990000001", phone.getJSONObject("data").getString("phone_number"));
        assertEquals(64, phone.getJSONObject("data").getString("sign").length());
    }

    @Test
    public void emailAllowedInTheAppsDialogComesSigned() throws Exception {
        // No EMAIL permission is granted here, unlike the test above, so the answer waits on the
        // app's dialog.
        pagePermissions();
        String before = invoke("RenteLixGetEmail", "{\"request_id\":\"m1\"}");
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject email = reply(before);
        assertEquals(email.toString(), "RenteLixGetEmailResult", email.getString("type"));
        assertEquals("testuser@example.com", email.getJSONObject("data").getString("email"));
        assertEquals("m1", email.getJSONObject("data").getString("request_id"));
        // The allowed e-mail comes from the server's account.getEmail method.
        assertTrue(api.server.received().toString(), api.server.received().toString().contains("account.getEmail"));
    }

    @Test
    public void scrollIsAnsweredAsUnsupported() throws Exception {
        JSONObject reply = js("RenteLixScroll", "{\"top\":100}");
        assertEquals("RenteLixScrollFailed", reply.getString("type"));
        // The match is case-insensitive, because the data is lowercased before the search.
        assertTrue(reply.toString(), reply.getJSONObject("data").toString().toLowerCase().contains("unsupported"));
    }

    @Test
    public void thePagesOpenReachesTheStatMethodOfTheApiServer() throws Exception {
        String sent = sendStoredStats();
        // The upload has to name the page's host and, ignoring case, mini_app.
        assertTrue(sent, sent.contains("apps.example") && sent.toLowerCase().contains("mini_app"));
    }

    @Test
    public void thePagesLaunchAtFullProgressReachesTheStatMethodOfTheApiServer() throws Exception {
        // The page loads again as a WebView reports a load: its chrome client hears the progress reach 100.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        controller.get().getPage().restart();
        // Idling runs the work the restart posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        String sent = sendStoredStats();
        // The open, then the launch: the same mini-app item each.
        assertEquals(sent, 2, sent.split("\"TYPE_MINI_APP_ITEM\"", -1).length - 1);
    }

    /** The page's events wait in storage; a session's end sends what is stored: what the API server got. */
    private String sendStoredStats() throws Exception {
        // An empty task goes to Stat.g's executor and is awaited for up to 1000 × 10 ms, so work
        // queued there earlier gets its chance to run before the send is scheduled.
        java.util.concurrent.Future<?> stored = com.vk.stat.Stat.g.getValue().submit(() -> { });
        for (int i = 0; i < 1000 && !stored.isDone(); i++) {
            Thread.sleep(10);
        }
        // sendStored runs on Stat.h's executor, not on the test thread.
        com.vk.stat.Stat.h.getValue().execute(com.vk.stat.Stat.INSTANCE::sendStored);
        // An earlier test's batch may hold the engine's one send thread until its 30 s timeout.
        for (int i = 0; i < 3500 && !api.server.getStatEvents().toString().contains("apps.example"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return api.server.getStatEvents().toString();
    }

    /** The app's router's dialog (phone number, e-mail, join, leave, messages from a group) over the page. */
    private android.app.AlertDialog phoneDialog() throws Exception {
        // The join dialog waits on the community's fetch.
        return (android.app.AlertDialog) anyDialogShown(null);
    }

    @Test
    public void authTokenAndUserInfoOfTheSignedInUser() throws Exception {
        // The server's browser callbacks give app 100 the friends scope before the page asks for a
        // token.
        api.server.browserCallbacks.grant(java.util.Map.of("app_id", "100", "scope", "friends"));
        JSONObject token = js("RenteLixGetAuthToken", "{\"app_id\":100,\"scope\":\"friends\",\"request_id\":\"t1\"}");
        assertEquals(token.toString(), "RenteLixGetAuthTokenResult", token.getString("type"));
        // Only the token's prefix is checked.
        assertTrue(token.toString(), token.getJSONObject("data").getString("access_token").startsWith("token-"));
        assertEquals("friends", token.getJSONObject("data").getString("scope"));
        assertEquals("t1", token.getJSONObject("data").getString("request_id"));

        // Without app_id the call fails, but it still echoes its request_id.
        JSONObject missing = js("RenteLixGetAuthToken", "{\"scope\":\"friends\",\"request_id\":\"t2\"}");
        assertEquals("RenteLixGetAuthTokenFailed", missing.getString("type"));
        assertEquals("t2", missing.getJSONObject("data").getString("request_id"));

        JSONObject user = js("RenteLixGetUserInfo", "{\"request_id\":\"u1\"}");
        assertEquals(user.toString(), "RenteLixGetUserInfoResult", user.getString("type"));
        assertEquals("testuser", user.getJSONObject("data").getString("screen_name"));
        assertEquals("u1", user.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void callApiMethodGivesTheMethodsResponse() throws Exception {
        // The params are passed to the server's users.get, and its answer comes back under
        // data.response.
        JSONObject reply = js("RenteLixCallAPIMethod", "{\"method\":\"users.get\",\"params\":{\"user_ids\":\"1\"},\"request_id\":\"a1\"}");
        assertEquals("RenteLixCallAPIMethodResult", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("testuser", data.getJSONArray("response").getJSONObject(0).getString("screen_name"));
        assertEquals("a1", data.getString("request_id"));
    }

    @Test
    public void copyTextSetsTheClipboard() throws Exception {
        JSONObject reply = js("RenteLixCopyText", "{\"text\":\"hello\",\"request_id\":\"c1\"}");
        assertEquals("RenteLixCopyTextResult", reply.getString("type"));
        ClipboardManager clipboard = (ClipboardManager) api.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Robolectric's clipboard holds the copied text as the first item of the primary clip.
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tapticImpactVibratesTheDevice() throws Exception {
        JSONObject reply = js("RenteLixTapticImpactOccurred", "{\"style\":\"heavy\",\"request_id\":\"t1\"}");
        assertEquals("RenteLixTapticImpactOccurredResult", reply.getString("type"));
        android.os.Vibrator vibrator = (android.os.Vibrator) api.context.getSystemService(Context.VIBRATOR_SERVICE);
        // Only that the shadow vibrator is running is checked; the heavy style has no check of its
        // own.
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void aHandlersErrorReachesThePageWithItsRequestId() throws Exception {
        // The missing key makes the handler fail. The reply is typed client_error and keeps the
        // request_id.
        JSONObject reply = js("RenteLixStorageSet", "{\"value\":\"42\",\"app_id\":100,\"request_id\":\"bad-1\"}");
        assertEquals("RenteLixStorageSetFailed", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("bad-1", data.getString("request_id"));
        assertEquals("client_error", data.getString("error_type"));
    }

    @Test
    public void leavingThePageRemovesTheInterface() {
        controller.pause().stop().destroy();
        // Destroying the activity removes the interface registered under
        // MiniAppPage.JS_INTERFACE_NAME from the WebView.
        assertNull(shadowOf(webView).getJavascriptInterface(MiniAppPage.JS_INTERFACE_NAME));
    }

    @Test
    public void joinAndLeaveGroupAskTheUser() throws Exception {
        // Without group_id the call fails at once, with no dialog.
        JSONObject missing = js("RenteLixJoinGroup", "{\"request_id\":\"g0\"}");
        assertEquals("RenteLixJoinGroupFailed", missing.getString("type"));
        assertEquals("g0", missing.getJSONObject("data").getString("request_id"));

        // Deny in the app's router's join dialog: the user declined.
        String before = invoke("RenteLixJoinGroup", "{\"group_id\":7,\"request_id\":\"g1\"}");
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject declined = reply(before);
        assertEquals(declined.toString(), "RenteLixJoinGroupFailed", declined.getString("type"));
        // The decline is reported with error_code 4 inside error_data.
        assertEquals(4, declined.getJSONObject("data").getJSONObject("error_data").getInt("error_code"));

        // Allow: the user joins.
        before = invoke("RenteLixJoinGroup", "{\"group_id\":7,\"request_id\":\"g2\"}");
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject joined = reply(before);
        assertEquals(joined.toString(), "RenteLixJoinGroupResult", joined.getString("type"));
        assertTrue(joined.getJSONObject("data").getBoolean("result"));
        assertEquals("g2", joined.getJSONObject("data").getString("request_id"));
        // A member already: the call is answered as invalid, no dialog.
        JSONObject again = js("RenteLixJoinGroup", "{\"group_id\":7,\"request_id\":\"g3\"}");
        assertEquals(again.toString(), "RenteLixJoinGroupFailed", again.getString("type"));

        // Allow in the app's router's leave dialog: groups.leave; then, no member any more, leaving again is invalid.
        before = invoke("RenteLixLeaveGroup", "{\"group_id\":7,\"request_id\":\"v1\"}");
        // The leave dialog names the community as the server returns it, here Community 7.
        android.app.AlertDialog leaveDialog = phoneDialog();
        assertEquals("Leave the community Community 7?", shadowOf(leaveDialog).getMessage().toString());
        leaveDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject left = reply(before);
        assertEquals(left.toString(), "RenteLixLeaveGroupResult", left.getString("type"));
        assertEquals("v1", left.getJSONObject("data").getString("request_id"));
        // Leaving calls groups.leave on the server.
        assertTrue(api.server.received().toString(), api.server.received().toString().contains("groups.leave"));
        JSONObject notMember = js("RenteLixLeaveGroup", "{\"group_id\":7,\"request_id\":\"v2\"}");
        assertEquals(notMember.toString(), "RenteLixLeaveGroupFailed", notMember.getString("type"));
    }

    @Test
    public void openPayFormOpensTheCheckoutAndAnswersWhenItCloses() throws Exception {
        // The checkout is pointed at the local server so the sheet's calls reach it.
        ApiHosts.checkoutHost = api.server.baseUrl();
        // Without an action and params the call fails at once.
        JSONObject missing = js("RenteLixOpenPayForm", "{\"app_id\":100,\"request_id\":\"p0\"}");
        assertEquals("RenteLixOpenPayFormFailed", missing.getString("type"));
        assertEquals("p0", missing.getJSONObject("data").getString("request_id"));

        String before = invoke("RenteLixOpenPayForm", "{\"app_id\":100,\"action\":\"pay-to-service\",\"params\":"
                + "{\"amount\":100,\"merchant_id\":1,\"description\":\"Coins\",\"order_id\":\"o-1\"},\"request_id\":\"p1\"}");
        // The checkout opens once the server has answered the user's phone.
        DialogFragment sheet = null;
        // Polls up to 250 × 20 ms, about five seconds, for the fragment tagged
        // WelleZaCheckout.SHEET_TAG. The sheet only appears after the server answers.
        for (int i = 0; i < 250 && sheet == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(WelleZaCheckout.SHEET_TAG);
        }
        assertNotNull("no checkout over the page", sheet);
        // The user closes the checkout without paying.
        sheet.dismiss();
        // Closing the sheet without paying makes a Failed reply with the request_id.
        JSONObject closed = reply(before);
        assertEquals(closed.toString(), "RenteLixOpenPayFormFailed", closed.getString("type"));
        assertEquals("p1", closed.getJSONObject("data").getString("request_id"));
    }

    @Test
    public void geodataOfAnAppThatHoldsTheGeoPermission() throws Exception {
        Application app = (Application) api.context;
        // Location permissions, an enabled manager, high-accuracy mode and a simulated GPS fix
        // give the geodata call a real position to report.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.93);
        here.setLongitude(30.31);
        here.setAccuracy(12f);
        // The fix is stamped with the current time.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        // The app does not hold the GEO permission yet, and the app's router asks no one: denied.
        JSONObject denied = js("RenteLixGetGeodata", "{\"request_id\":\"l1\"}");
        assertEquals(denied.toString(), "RenteLixGetGeodataFailed", denied.getString("type"));
        assertEquals("l1", denied.getJSONObject("data").getString("request_id"));

        // The GEO grant is made only after the page's permission fetch has landed, for the same
        // reason as with EMAIL.
        app.browser.permissions.AppPermissionsHandler permissions = pagePermissions();
        assertEquals(Boolean.TRUE, SignedInApiServer.await(permissions.requestPermission(
                com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler.Permissions.GEO)));
        JSONObject geo = js("RenteLixGetGeodata", "{\"request_id\":\"l2\"}");
        assertEquals(geo.toString(), "RenteLixGetGeodataResult", geo.getString("type"));
        JSONObject data = geo.getJSONObject("data");
        assertTrue(data.getBoolean("available"));
        // The coordinates must match the simulated fix to within 1e-9.
        assertEquals(59.93, data.getDouble("lat"), 1e-9);
        assertEquals(30.31, data.getDouble("long"), 1e-9);
        assertEquals("l2", data.getString("request_id"));
    }

    @Test
    public void openContactsOpensThePickerAndAnswersWhenNoneIsPicked() throws Exception {
        // With READ_CONTACTS granted, the call goes straight to the system picker.
        shadowOf((Application) api.context).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        String before = invoke("RenteLixOpenContacts", "{\"request_id\":\"k1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        VkBrowserActivity activity = controller.get();
        // The picker is started for a result, so it is read from the activity's queue of
        // started-for-result intents.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no contact picker", picker);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(android.provider.ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
        // The user backs out of the picker.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_CANCELED, null);
        // A cancelled pick makes a Failed reply with the request_id.
        JSONObject reply = reply(before);
        assertEquals(reply.toString(), "RenteLixOpenContactsFailed", reply.getString("type"));
        assertEquals("k1", reply.getJSONObject("data").getString("request_id"));
    }

    // Show images, QR, file download, code reader (browser6).

    /** A router that answers the calls named, records them, and answers all others as the app's does. */
    private static AlertDialogHelper router(java.util.List<String> calls, java.util.function.Function<Object[], Object> answer) {
        // Each call, whatever its method, is appended as its name followed by Arrays.toString of
        // its arguments, or the bare name when there are none, for example openQrScanner[1001].
        // Methods that return boolean get the value of answer; every other method gets null.
        return (AlertDialogHelper) Proxy.newProxyInstance(MiniAppBridgeTest.class.getClassLoader(),
                new Class<?>[]{AlertDialogHelper.class}, (proxy, m, args) -> {
                    calls.add(m.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return m.getReturnType() == boolean.class ? answer.apply(args) : null;
                });
    }

    @Test
    public void showImagesAndQrThroughTheRouterAndTheView() throws Exception {
        JSONObject missing = js("RenteLixShowImages", "{\"request_id\":\"i0\"}");
        assertEquals(missing.toString(), "RenteLixShowImagesFailed", missing.getString("type"));
        assertEquals("i0", missing.getJSONObject("data").getString("request_id"));

        // uiRouter is static, so the app's router is saved here and restored in finally.
        AlertDialogHelper appRouter = ServiceLocator.uiRouter;
        java.util.List<String> calls = new java.util.ArrayList<>();
        ServiceLocator.uiRouter = router(calls, args -> false);
        try {
            // An index past the images is refused before the router is asked.
            JSONObject outside = js("RenteLixShowImages", "{\"images\":[\"https://apps.example/a.png\"],\"start_index\":1,\"request_id\":\"i2\"}");
            assertEquals(outside.toString(), "RenteLixShowImagesFailed", outside.getString("type"));
            // An empty calls list shows that the bridge refused the index itself.
            assertTrue(calls.isEmpty());
            // A router that can't show them: UNKNOWN_ERROR.
            JSONObject notShown = js("RenteLixShowImages",
                    "{\"images\":[\"https://apps.example/a.png\",\"https://apps.example/b.png\"],\"start_index\":1,\"request_id\":\"i3\"}");
            assertEquals(notShown.toString(), "RenteLixShowImagesFailed", notShown.getString("type"));
            assertEquals("i3", notShown.getJSONObject("data").getString("request_id"));
            // A router answering false to showImages makes the call fail.
            assertEquals(1, calls.size());
            // The recorded call begins with the start index and then the image list, each URL
            // wrapped in a WebImage with its sizes.
            assertTrue(calls.get(0), calls.get(0).startsWith("showImages[1, [WebImage(sizes=[WebImageSize(url=https://apps.example/a.png"));
        } finally {
            ServiceLocator.uiRouter = appRouter;
        }

        // The QR request shows an AlertDialog with the text as its message and the title as its
        // title.
        invoke("RenteLixShowQr", "{\"text\":\"https://vk.com/app100\",\"title\":\"Quiz\",\"request_id\":\"q1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no QR message", dialog);
        assertEquals("https://vk.com/app100", shadowOf(dialog).getMessage().toString());
        assertEquals("Quiz", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void downloadFileAsksTheUserThenSavesTheFile() throws Exception {
        // Without a filename the call fails before any dialog appears.
        JSONObject missing = js("RenteLixDownloadFile", "{\"url\":\"aGk=\",\"request_id\":\"d0\"}");
        assertEquals(missing.toString(), "RenteLixDownloadFileFailed", missing.getString("type"));
        assertEquals("d0", missing.getJSONObject("data").getString("request_id"));

        // The user cancels the dialog.
        String before = invoke("RenteLixDownloadFile", "{\"url\":\"aGk=\",\"filename\":\"hi.txt\",\"request_id\":\"d1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's message names the file.
        assertEquals("Download hi.txt?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject denied = reply(before);
        assertEquals(denied.toString(), "RenteLixDownloadFileFailed", denied.getString("type"));
        assertEquals("d1", denied.getJSONObject("data").getString("request_id"));

        // The user downloads: with the storage permission the (base64) file is saved.
        shadowOf((Application) api.context).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Holds whatever the bridge writes for the download.
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        // The Downloads entry with id 1 is routed to the in-memory stream, so the saved bytes can
        // be read back below.
        shadowOf(api.context.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), file);
        before = invoke("RenteLixDownloadFile", "{\"url\":\"aGk=\",\"filename\":\"hi.txt\",\"request_id\":\"d2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject saved = reply(before);
        assertEquals(saved.toString(), "RenteLixDownloadFileResult", saved.getString("type"));
        assertEquals("d2", saved.getJSONObject("data").getString("request_id"));
        // The written file is read back as UTF-8 text.
        assertEquals("hi", file.toString("UTF-8"));
    }

    @Test
    public void showImagesOpensTheViewerAtTheStartIndexUntilBack() throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf((Application) api.context);
        // Clears the activities the page's opening started, so the next one taken is the viewer.
        while (app.getNextStartedActivity() != null) {
            // Screens the page's opening started.
        }
        JSONObject shown = js("RenteLixShowImages",
                "{\"images\":[\"https://apps.example/a.png\",\"https://apps.example/b.png\"],\"start_index\":1,\"request_id\":\"i4\"}");
        assertEquals(shown.toString(), "RenteLixShowImagesResult", shown.getString("type"));
        assertTrue(shown.getJSONObject("data").getBoolean("result"));
        assertEquals("i4", shown.getJSONObject("data").getString("request_id"));

        Intent started = app.getNextStartedActivity();
        assertNotNull("no viewer started", started);
        assertEquals(VkImagesPreviewActivity.class.getName(), started.getComponent().getClassName());
        // The viewer is built from the started intent, and setup runs its lifecycle up to resume.
        VkImagesPreviewActivity viewer = org.robolectric.Robolectric.buildActivity(VkImagesPreviewActivity.class, started).setup().get();
        androidx.viewpager2.widget.ViewPager2 pager = viewer.findViewById(com.my.mygamesapp.R.id.vk_images_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The pager opens at the start_index of 1 from the request.
        assertEquals(1, pager.getCurrentItem());
        viewer.findViewById(com.my.mygamesapp.R.id.vk_images_back).performClick();
        // The back button finishes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void codeReaderOpensTheRoutersScannerOnceTheCameraIsAllowed() throws Exception {
        AlertDialogHelper appRouter = ServiceLocator.uiRouter;
        java.util.List<String> calls = new java.util.ArrayList<>();
        // This router answers false to every boolean call.
        ServiceLocator.uiRouter = router(calls, args -> false);
        try {
            // With CAMERA already granted, no permission request comes before the scanner.
            shadowOf((Application) api.context).grantPermissions(android.Manifest.permission.CAMERA);
            invoke("RenteLixOpenCodeReader", "{\"request_id\":\"c1\"}");
            shadowOf(Looper.getMainLooper()).idle();
            // The router receives one call, openQrScanner, with the single argument 1001.
            assertEquals("[openQrScanner[1001]]", calls.toString());
        } finally {
            ServiceLocator.uiRouter = appRouter;
        }
    }

    @Test
    public void addToAndRemoveFromProfileAskTheUser() throws Exception {
        // The page's app object is changed directly so that it offers a profile button.
        com.vk.superapp.api.dto.app.WebApiApplication app = controller.get().getPage().getApp();
        app.hasProfileButton = true;
        // The app's router shows no dialog: declined.
        JSONObject declined = js("RenteLixAddToProfile", "{\"ttl\":0,\"request_id\":\"p1\"}");
        assertEquals(declined.toString(), "RenteLixAddToProfileFailed", declined.getString("type"));
        assertEquals("p1", declined.getJSONObject("data").getString("request_id"));

        AlertDialogHelper appRouter = ServiceLocator.uiRouter;
        java.util.List<String> calls = new java.util.ArrayList<>();
        // The user adds the app for everyone, and confirms removing it.
        ServiceLocator.uiRouter = (AlertDialogHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AlertDialogHelper.class}, (proxy, m, args) -> {
                    // Only method names are recorded, which is enough for the check on the order
                    // and number of dialogs.
                    calls.add(m.getName());
                    if (m.getName().equals("showAddToProfileDialog")) {
                        // The dialog receives the request's ttl of 5, and the test answers as the
                        // user with visibility all and ttl 5.
                        assertEquals(5, ((app.sdk.platform.bridge.dialog.ProfileAddRequest) args[1]).ttl);
                        ((kotlin.jvm.functions.Function2<String, Integer, kotlin.Unit>) args[2]).invoke("all", 5);
                    } else if (m.getName().equals("showDialog")) {
                        ((app.sdk.platform.bridge.dialog.ActionDialog) args[0]).positive.action.onAction();
                    }
                    // Every method of this proxy returns null.
                    return null;
                });
        try {
            JSONObject added = js("RenteLixAddToProfile", "{\"ttl\":5,\"request_id\":\"p2\"}");
            assertEquals(added.toString(), "RenteLixAddToProfileResult", added.getString("type"));
            // The visibility chosen in the dialog comes back to the page.
            assertEquals("all", added.getJSONObject("data").getString("visibility"));
            assertTrue(app.addedToProfile);
            // Added already: answered at once, no dialog.
            JSONObject again = js("RenteLixAddToProfile", "{\"request_id\":\"p3\"}");
            assertEquals(again.toString(), "RenteLixAddToProfileResult", again.getString("type"));
            // Only one dialog was shown across both adds.
            assertEquals("[showAddToProfileDialog]", calls.toString());

            JSONObject removed = js("RenteLixRemoveFromProfile", "{\"request_id\":\"p4\"}");
            // The removal is confirmed through showDialog's positive action.
            assertEquals(removed.toString(), "RenteLixRemoveFromProfileResult", removed.getString("type"));
            assertEquals("p4", removed.getJSONObject("data").getString("request_id"));
            // Removing clears the app's addedToProfile flag.
            assertTrue(!app.addedToProfile);
        } finally {
            ServiceLocator.uiRouter = appRouter;
        }
    }

    // Messages from a group, community widget preview (browser7).

    @Test
    public void allowMessagesFromGroupAsksTheUserOnce() throws Exception {
        // Without group_id the call fails, with no dialog.
        JSONObject missing = js("RenteLixAllowMessagesFromGroup", "{\"request_id\":\"m0\"}");
        assertEquals(missing.toString(), "RenteLixAllowMessagesFromGroupFailed", missing.getString("type"));
        assertEquals("m0", missing.getJSONObject("data").getString("request_id"));
        // Deny in the app's router's dialog: declined.
        String before = invoke("RenteLixAllowMessagesFromGroup", "{\"group_id\":7,\"intents\":[\"promo_newsletter\"],\"request_id\":\"m1\"}");
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        JSONObject denied = reply(before);
        assertEquals(denied.toString(), "RenteLixAllowMessagesFromGroupFailed", denied.getString("type"));
        assertEquals("m1", denied.getJSONObject("data").getString("request_id"));

        // Allow: the community may send the intents asked for.
        before = invoke("RenteLixAllowMessagesFromGroup", "{\"group_id\":7,\"intents\":[\"promo_newsletter\"],\"request_id\":\"m2\"}");
        phoneDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject allowed = reply(before);
        assertEquals(allowed.toString(), "RenteLixAllowMessagesFromGroupResult", allowed.getString("type"));
        assertEquals("m2", allowed.getJSONObject("data").getString("request_id"));
        // The server has to receive messages.allowMessagesFromGroup together with the intent asked
        // for.
        String received = api.server.received().toString();
        assertTrue(received, received.contains("messages.allowMessagesFromGroup") && received.contains("promo_newsletter"));
        // Allowed already: answered without the dialog.
        JSONObject again = js("RenteLixAllowMessagesFromGroup", "{\"group_id\":7,\"intents\":[\"promo_newsletter\"],\"request_id\":\"m3\"}");
        // Once allowed, a repeat call is answered without the dialog.
        assertEquals(again.toString(), "RenteLixAllowMessagesFromGroupResult", again.getString("type"));
    }

    @Test
    public void widgetPreviewGoesToTheRouterWithTheGroup() throws Exception {
        // With only group_id the call fails.
        JSONObject missing = js("RenteLixShowCommunityWidgetPreviewBox", "{\"group_id\":7,\"request_id\":\"w0\"}");
        assertEquals(missing.toString(), "RenteLixShowCommunityWidgetPreviewBoxFailed", missing.getString("type"));
        assertEquals("w0", missing.getJSONObject("data").getString("request_id"));

        AlertDialogHelper appRouter = ServiceLocator.uiRouter;
        // The list can be written from another thread while the test polls it, so it is a
        // copy-on-write list.
        java.util.List<Object[]> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
        ServiceLocator.uiRouter = (AlertDialogHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AlertDialogHelper.class}, (proxy, m, args) -> {
                    if (m.getName().equals("showWidgetPreview")) {
                        shown.add(args);
                    }
                    return null;
                });
        try {
            invoke("RenteLixShowCommunityWidgetPreviewBox", "{\"group_id\":7,\"type\":\"text\",\"code\":\"return {};\","
                    + "\"app_id\":100,\"app_name\":\"Quiz\",\"app_icon\":\"https://apps.example/i.png\",\"request_id\":\"w1\"}");
            // Polls up to 500 × 10 ms for the router's showWidgetPreview call.
            for (int i = 0; i < 500 && shown.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, shown.size());
            app.superapp.bridge.ui.WidgetPreviewParams params = (app.superapp.bridge.ui.WidgetPreviewParams) shown.get(0)[0];
            // The router receives 113 as its second argument.
            assertEquals(113, shown.get(0)[1]);
            assertEquals("Quiz", params.appName);
            // The preview is a JSON string whose body holds the page's code.
            assertEquals("return {};", new JSONObject(params.preview).getString("body"));
            assertNotNull(params.groupName);
        } finally {
            ServiceLocator.uiRouter = appRouter;
        }
    }

    @Test
    public void accelerometerStartsSendsItsReadingsAndStops() throws Exception {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) webView.getContext().getSystemService(Context.SENSOR_SERVICE);
        // With no accelerometer on the device, starting it fails.
        JSONObject none = js("RenteLixAccelerometerStart", "{\"refresh_rate\":100,\"request_id\":\"s0\"}");
        assertEquals(none.toString(), "RenteLixAccelerometerStartFailed", none.getString("type"));

        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        // Registering the sensor with the shadow manager lets the next start succeed.
        shadowOf(sensors).addSensor(accelerometer);
        JSONObject started = js("RenteLixAccelerometerStart", "{\"refresh_rate\":100,\"request_id\":\"s1\"}");
        assertEquals(started.toString(), "RenteLixAccelerometerStartResult", started.getString("type"));
        assertEquals("s1", started.getJSONObject("data").getString("request_id"));

        // The page's last script becomes the baseline, so reply(...) picks up the reading that
        // follows the event.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{1f, 2f, 9.8f}).setTimestamp(1L).build());
        JSONObject reading = reply(before);
        assertEquals(reading.toString(), "RenteLixAccelerometerChanged", reading.getString("type"));
        // The reading is nested as data.data, and z must match the event's value to within 0.001.
        assertEquals(9.8, reading.getJSONObject("data").getJSONObject("data").getDouble("z"), 0.001);

        JSONObject stopped = js("RenteLixAccelerometerStop", "{\"request_id\":\"s2\"}");
        assertEquals(stopped.toString(), "RenteLixAccelerometerStopResult", stopped.getString("type"));
        // Stopping unregisters the bridge's sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void retargetingPixelReachesTheServerAndWithoutItsCodeIsInvalid() throws Exception {
        JSONObject hit = js("RenteLixRetargetingPixel", "{\"pixel_code\":\"abc\",\"event\":\"join\",\"request_id\":\"x1\"}");
        assertEquals(hit.toString(), "RenteLixRetargetingPixelResult", hit.getString("type"));
        assertEquals("x1", hit.getJSONObject("data").getString("request_id"));
        // The pixel hit reaches the server as ads.retargetingHit.
        assertTrue(api.server.received().toString(), api.server.received().toString().contains("ads.retargetingHit"));

        // Without pixel_code the call fails, still with its request_id.
        JSONObject noCode = js("RenteLixRetargetingPixel", "{\"request_id\":\"x2\"}");
        assertEquals(noCode.toString(), "RenteLixRetargetingPixelFailed", noCode.getString("type"));
        assertEquals("x2", noCode.getJSONObject("data").getString("request_id"));
    }

    /**
     * The page's permissions handler once its answer has landed: the handler fetches the app's
     * permissions when the page opens, and that answer replaces the granted list, so a grant made
     * meanwhile would be dropped again.
     */
    private app.browser.permissions.AppPermissionsHandler pagePermissions() throws InterruptedException {
        app.browser.permissions.AppPermissionsHandler permissions = controller.get().getPage().getPermissionsHandler();
        // Polls up to 500 × 10 ms for the fetch's answer. It returns the handler even if the
        // answer never came, so callers check permissionsResponse themselves.
        for (int i = 0; i < 500 && permissions.permissionsResponse == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return permissions;
    }
}
