/*
 * Runs a mini app's request for the user's personal card through the page under Robolectric and
 * works the sheet the browser opens. The first test seeds the local API server with a stored phone
 * card and adds an e-mail in the sheet's editor. The server first refuses the e-mail, then accepts
 * it, and the test sends both entries back to the page. The second test dismisses the sheet
 * without sending and expects a denial that still carries the request id. The helpers search view
 * trees depth-first and pump the main looper until a condition holds, because the editor and the
 * server's answers arrive asynchronously.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.DeviceStartedApp;

import stub.server.LocalApiServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A mini app's page asks for the user's personal card (GetPersonalCard): the card sheet, its editor and the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class IdentityCardTest extends MiniAppPageTest {
    @Test
    public void theUserAddsAnEmailOnTheSheetAndSendsItWithTheStoredPhone() throws Exception {
        api.server.identity.addCard(LocalApiServer.USER_ID, "phone", 1, "+79001234567");
        // The string that invoke returns is held until the user has finished with the sheet, and
        // only then passed to reply(...) to read the page's answer.
        String before = invoke("RenteLixGetPersonalCard", "{\"type\":[\"phone\",\"email\"],\"request_id\":\"p1\"}");
        Dialog sheet = anyDialogShown(null);
        RecyclerView card = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        // The header, the phone with its stored card, the e-mail's add row.
        assertEquals(3, card.getAdapter().getItemCount());
        // Child 1 is the phone row, after the header at 0. Its selected_item view joins the
        // phone's label and the stored number.
        assertEquals("Mobile · +79001234567", text(card.getChildAt(1), com.my.mygamesapp.R.id.selected_item));

        // Clicking the e-mail's add row replaces the list with the editor in the same window, so
        // the editor is looked up from the same decor view.
        card.getChildAt(2).performClick();
        ViewGroup editor = (ViewGroup) sheet.getWindow().getDecorView();
        Spinner labels = find(editor, Spinner.class);
        // The spinner's labels fill in later, so the test waits for both before typing.
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 2);
        EditText email = find(editor, EditText.class);
        // The server refuses what is no e-mail: the user is told and stays in the editor.
        email.setText("me-at-example");
        button(editor, "Save").performClick();
        // The refusal reaches the user only as a toast. The check asks only that its text contain
        // "email".
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("email"));
        email.setText("me@example.com");
        button(editor, "Save").performClick();
        // A RecyclerView showing up in the window again marks the return from the editor to the
        // card list after a successful save.
        waitFor(() -> find(sheet.getWindow().getDecorView(), RecyclerView.class) != null);

        RecyclerView saved = find(sheet.getWindow().getDecorView(), RecyclerView.class);
        // Idling lets the list lay out its rows before child 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Personal · me@example.com", text(saved.getChildAt(2), com.my.mygamesapp.R.id.selected_item));
        button(sheet.getWindow().getDecorView(), "Send").performClick();

        JSONObject reply = reply(before);
        assertEquals(reply.toString(), "RenteLixGetPersonalCardResult", reply.getString("type"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("+79001234567", data.getJSONObject("phone").getString("number"));
        assertEquals("me@example.com", data.getJSONObject("email").getString("email"));
        assertEquals("p1", data.getString("request_id"));
        // Sending also closes the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void theSheetClosedWithoutSendingIsUserDenied() throws Exception {
        // The server holds no address card for this user.
        String before = invoke("RenteLixGetPersonalCard", "{\"type\":[\"address\"],\"request_id\":\"p2\"}");
        // Dismissing the sheet without Send is the path under test.
        anyDialogShown(null).dismiss();
        JSONObject reply = reply(before);
        assertEquals("RenteLixGetPersonalCardFailed", reply.getString("type"));
        assertTrue(reply.toString(), reply.toString().contains("User denied"));
        assertEquals("p2", reply.getJSONObject("data").getString("request_id"));
    }


    /**
     * Runs up to 500 rounds of a looper idle plus a 10 ms sleep, about five seconds of sleeping in
     * all. On timeout the error carries the page's last evaluated script and the calls the server
     * received, to help with diagnosis.
     */
    private void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not reached; page: " + shadowOf(webView).getLastEvaluatedJavascript() + " server: " + api.server.received());
    }

    /**
     * Assumes the row holds a TextView with that id; a missing view fails with an exception rather
     * than an assertion.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Button button(View root, String text) {
        Button button = find(root, Button.class, text);
        assertNotNull("no button " + text, button);
        return button;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, null);
    }

    /**
     * Pre-order depth-first search that returns the first match, or null when nothing matches.
     * With text given, the match is cast to TextView and its text must be equal exactly, so
     * button(editor, "Save") returns the first Button labelled "Save".
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
