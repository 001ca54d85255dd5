/*
 * Shared base of the checkout tests. open starts a local API server, points the static checkout
 * host at it and opens the checkout for order-1 over a new activity. stopServer ends that server
 * after each test. The helpers read the current screen from the sheet's container and poll with
 * waitFor, since the checkout changes screens asynchronously. Every helper reads activity or
 * server, so open must run first.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.checkout.wallet.WelleZaWalletFragment;
import com.my.mygamesapp.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet;
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment;

import app.sdk.api.core.ApiHosts;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.checkout.model.VkExtraPaymentOptions;
import com.vk.superapp.api.dto.checkout.model.VkMerchantInfo;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;
import com.vk.superapp.welleza.checkout.data.VkCheckoutUserInfo;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.server.LocalApiServer;
import welleza.checkout.CheckoutListener;

/** What the checkout tests share: the activity the sheet opens over, its current screen and the methods list. */
abstract class CheckoutSheetTest {
    /**
     * Set by open; null before it.
     */
    protected AppCompatActivity activity;
    protected LocalApiServer server;

    /** Starts the checkout stand-in and opens the checkout sheet of order-1 over a plain activity. */
    protected WelleZaCheckout open(CheckoutListener listener) throws Exception {
        server = new LocalApiServer(0);
        server.start();
        // The host is static, so checkout calls made after this line go to this server.
        ApiHosts.checkoutHost = server.baseUrl();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the activity is created with a Material theme, which
        // Material components need.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity = controller.setup().get();
        // Merchant 1 with a signature and a merchant user id, the server's test user with a phone
        // number, and default extra options and verification info.
        WelleZaCheckoutConfig config = new WelleZaCheckoutConfig(new VkMerchantInfo(1, "sign", "user-1", "Shop"),
                new VkCheckoutUserInfo(new UserId(LocalApiServer.USER_ID), "+70000000000"), new VkExtraPaymentOptions(),
                new PayVerificationInfo());
        // Amount 100 in roubles; the listener gets the order's final result.
        return WelleZaCheckout.open(activity, "order-1", new VkTransactionInfo(100, VkTransactionInfo.Currency.RUB), config, listener);
    }

    @After
    public void stopServer() {
        // Needs server, so every test in a subclass must have called open.
        server.stop();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds 20 ms apart (about 8 s). Each round runs the tasks queued on the main
        // looper, which Robolectric runs only when asked.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so that a timeout fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected Fragment screen() {
        WelleZaCheckoutBottomSheet sheet = (WelleZaCheckoutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag(WelleZaCheckout.SHEET_TAG);
        // Null while the sheet is missing or not yet added, so callers can poll on it; otherwise
        // the fragment in the sheet's container.
        return sheet == null || !sheet.isAdded() ? null : sheet.getChildFragmentManager().findFragmentById(sheet.getContainerId());
    }

    protected RecyclerView methodsList() {
        Fragment screen = screen();
        // Null unless the methods screen is the current one.
        return screen instanceof CheckoutMethodsFragment ? ((CheckoutMethodsFragment) screen).getMethodsList() : null;
    }

    protected void waitForMethods() throws InterruptedException {
        // Waits for at least one item, then lays out the list 480 px wide and at most 2000 tall.
        // RecyclerView makes child views only in layout, and getChildAt needs them.
        waitFor(() -> methodsList() != null && methodsList().getAdapter().getItemCount() > 0);
        RecyclerView list = methodsList();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
    }

    /** The bank's page on screen posts MD on to TermUrl (a WebView loads no page under Robolectric); markPaid: the test marks it paid first. */
    protected void bankReturns(String transactionId, boolean markPaid) throws Exception {
        // Posts "MD=<transaction id>" to the server's 3-D Secure return path, as the bank page
        // would; getResponseCode sends the request, and it must answer 200.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/checkout/3ds_term").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(("MD=" + transactionId).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        // Marked paid after the return post but before onBankDone, so the polling that follows
        // sees the paid state.
        if (markPaid) {
            server.checkoutServer.markPaid(transactionId);
        }
        ((ThreeDsPageFragment) screen()).onBankDone();
    }

    /** Creates the wallet from the methods list's wallet row with the PIN given; the list then drops the empty wallet. */
    protected void createWallet(String pin) throws InterruptedException {
        // Row 1 is the wallet row while the list still has its three rows.
        waitForMethods();
        methodsList().getChildAt(1).performClick();
        waitFor(() -> screen() instanceof WelleZaWalletFragment && screen().getView() != null);
        ((EditText) screen().getView().findViewById(R.id.vk_pay_checkout_wallet_pin)).setText(pin);
        ((WelleZaWalletFragment) screen()).createWallet();
        // Done once the list is back with two rows, the empty wallet left out.
        waitFor(() -> methodsList() != null && methodsList().getAdapter().getItemCount() == 2);
    }
}
