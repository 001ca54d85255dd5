/*
 * Drives a mini app's pay form through the page's bridge, then follows the checkout's screens
 * inside its bottom sheet by polling for each fragment in turn. screen() reads whatever fragment
 * the sheet shows right now, and waitFor polls it while running pending main-looper tasks.
 * methodsList lays out the methods list so its rows can be clicked. One test pays with the first
 * method, passes the bank step by posting to the local server's term URL and marking the
 * transaction paid, then reads the page's reply. The other test sets a wallet PIN, picks the saved
 * card and opens PIN restore.
 */
package com.vk.superapp.browser.internal.bridges.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.wallet.WelleZaWalletFragment;
import app.sdk.api.core.ApiHosts;

import checkout.pin.PinRestoreFragment;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet;
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment;
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A mini app's pay form paid with the saved card (marked paid by the test): the page gets the paid order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class MiniAppPayFormTest extends MiniAppPageTest {

    /**
     * Returns null until the sheet is found by its tag and added; otherwise returns the fragment
     * in the sheet's container. Each checkout step swaps that fragment, so callers query it again
     * on every poll instead of keeping a reference.
     */
    private Fragment screen() {
        WelleZaCheckoutBottomSheet sheet = (WelleZaCheckoutBottomSheet) controller.get().getSupportFragmentManager().findFragmentByTag(WelleZaCheckout.SHEET_TAG);
        return sheet == null || !sheet.isAdded() ? null : sheet.getChildFragmentManager().findFragmentById(sheet.getContainerId());
    }

    /**
     * Tries up to 400 times, sleeping 20 ms and then running pending main-looper tasks, so it
     * gives up after about 8 seconds. The condition is checked once more in the assertion, so
     * success on the last run still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void aPayFormMarkedPaidAnswersThePageWithTheOrder() throws Exception {
        // The checkout's requests go to this host, so it must point at the local server before the
        // form opens.
        ApiHosts.checkoutHost = api.server.baseUrl();
        // invoke returns the page's last script from before the call; reply(before) later takes
        // the first script that differs from it as the answer.
        String before = invoke("RenteLixOpenPayForm", "{\"app_id\":100,\"action\":\"pay-to-service\",\"params\":"
                + "{\"amount\":100,\"merchant_id\":1,\"description\":\"Coins\",\"order_id\":\"o-2\"},\"request_id\":\"p2\"}");
        // This waits until the list has rows and lays it out, because a RecyclerView has no child
        // views to click until it is measured and laid out.
        RecyclerView methods = methodsList();
        methods.getChildAt(0).performClick();
        // The confirm screen's button only exists once that fragment's view is inflated, so the
        // test waits for the view rather than for the fragment alone.
        waitFor(() -> screen() != null && screen().getView() != null && screen().getView().findViewById(R.id.vk_pay_checkout_confirm_pay) != null);
        screen().getView().findViewById(R.id.vk_pay_checkout_confirm_pay).performClick();
        // After confirming, the sheet shows the bank step; its root view is the WebView that the
        // test drives below.
        waitFor(() -> screen() instanceof ThreeDsPageFragment && screen().getView() != null);

        // The bank's page posts MD on to TermUrl, and the page's WebView goes there, telling its client as a WebView does.
        String transactionId = api.server.checkoutServer.transactionIds().iterator().next();
        // The term URL is served by the local server; the bank's form would post MD with the
        // transaction id here.
        String termUrl = api.server.baseUrl() + "/checkout/3ds_term";
        HttpURLConnection post = (HttpURLConnection) new URL(termUrl).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(("MD=" + transactionId).getBytes(StandardCharsets.UTF_8));
        // A status other than 200 means the server did not accept the MD post, and the test stops
        // here.
        assertEquals(200, post.getResponseCode());
        // Marking the transaction paid makes the status screen reached next show a paid order.
        api.server.checkoutServer.markPaid(transactionId);
        WebView bank = (WebView) screen().getView();
        // Makes the shadow fire the WebViewClient's page callbacks on loads, so loadUrl below
        // reaches the fragment's client as a real navigation to the term URL would.
        shadowOf(bank).performSuccessfulPageLoadClientCallbacks();
        bank.loadUrl(termUrl);

        // Waits until the status screen exists and its primary button is set; clicking that button
        // is what answers the page.
        waitFor(() -> screen() instanceof CheckoutStatusFragment && ((CheckoutStatusFragment) screen()).primaryButton != null);
        ((CheckoutStatusFragment) screen()).primaryButton.performClick();
        // Using the script captured before the pay call means a reply that arrives at any point
        // after the call is seen.
        JSONObject paid = reply(before);
        assertEquals(paid.toString(), "RenteLixOpenPayFormResult", paid.getString("type"));
        assertTrue(paid.getJSONObject("data").getBoolean("status"));
        // The order id given in params ("o-2") must come back unchanged in the result's data.
        assertEquals("o-2", paid.getJSONObject("data").getString("order_id"));
    }

    @Test
    public void forgotPinInAPayFormOpensTheRestoreWithTheUsersPhone() throws Exception {
        // Same host setup as the paying test, because each test builds its page afresh.
        ApiHosts.checkoutHost = api.server.baseUrl();
        invoke("RenteLixOpenPayForm", "{\"app_id\":100,\"action\":\"pay-to-service\",\"params\":"
                + "{\"amount\":100,\"merchant_id\":1,\"description\":\"Coins\",\"order_id\":\"o-3\"},\"request_id\":\"p3\"}");
        RecyclerView methods = methodsList();
        // The wallet (its PIN set) makes the saved card ask for the PIN.
        methods.getChildAt(1).performClick();
        // Row 1 leads to the wallet screen, where the PIN is typed and createWallet is called
        // directly.
        waitFor(() -> screen() instanceof WelleZaWalletFragment && screen().getView() != null);
        ((EditText) screen().getView().findViewById(R.id.vk_pay_checkout_wallet_pin)).setText("1234");
        ((WelleZaWalletFragment) screen()).createWallet();
        // After the wallet is made, the methods screen comes back as a new fragment with exactly
        // two rows; the list is fetched again and laid out at 480 by up to 2000 px so its rows
        // have views.
        waitFor(() -> screen() instanceof CheckoutMethodsFragment && ((CheckoutMethodsFragment) screen()).getMethodsList() != null
                && ((CheckoutMethodsFragment) screen()).getMethodsList().getAdapter().getItemCount() == 2);
        methods = ((CheckoutMethodsFragment) screen()).getMethodsList();
        methods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 480, 2000);
        // With the PIN now set, row 0 (the saved card) opens the PIN verification screen instead
        // of paying straight away.
        methods.getChildAt(0).performClick();
        waitFor(() -> screen() instanceof PayVerificationFragment && screen().getView() != null);

        // The PIN verification screen's restore text leads to the PIN restore screen.
        screen().getView().findViewById(R.id.vk_pay_checkout_pin_restore_text).performClick();
        waitFor(() -> screen() instanceof PinRestoreFragment && screen().getView() != null);
        String sent = ((TextView) screen().getView().findViewById(R.id.vk_pay_checkout_restore_sms_send_text)).getText().toString();
        // The SMS text of the restore screen must carry the user's phone in masked form; the text
        // itself is the failure message.
        assertTrue(sent, sent.contains("+7 *** *** ** 67"));
    }

    /** The pay form's methods list once it shows its methods, laid out so its rows can be clicked. */
    private RecyclerView methodsList() throws Exception {
        // Waits for at least one row rather than a set count, because the number of methods
        // depends on the wallet state.
        waitFor(() -> screen() instanceof CheckoutMethodsFragment && ((CheckoutMethodsFragment) screen()).getMethodsList() != null
                && ((CheckoutMethodsFragment) screen()).getMethodsList().getAdapter().getItemCount() > 0);
        RecyclerView methods = ((CheckoutMethodsFragment) screen()).getMethodsList();
        // Width is exactly 480 and height is at most 2000, so all rows fit and getChildAt(index)
        // finds a laid-out row.
        methods.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 480, 2000);
        return methods;
    }
}
