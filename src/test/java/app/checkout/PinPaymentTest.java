/*
 * Runs the saved-card payment through the wallet PIN screens, with the server and the device
 * biometrics both simulated. Each test opens a checkout, creates a wallet with PIN 1234 and waits
 * for the methods list; tapping the first row opens the PIN entry. PINs are fed to the keyboard's
 * KeysListener one digit at a time, and the outcome is read from the hint text, the screen on top
 * of the sheet and the server's transaction ids. The restore tests request a code, take the one
 * the server recorded, and type it into the code field. The biometric tests switch the
 * DeviceBiometrics shadow between not enrolled and enrolled before opening the PIN entry.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.pin.views.keyboard.PinKeyboardView;
import com.vk.superapp.api.dto.checkout.model.VkTransactionInfo;
import com.vk.superapp.ui.VkTextFieldView;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.feature.success.CheckoutStatusFragment;
import com.vk.superapp.welleza.checkout.feature.threedspayment.ThreeDsPageFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationFragment;

import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.pin.keyboard.keys.EmptyKey;
import app.verification.biometric.BiometricAuthCallback;
import app.verification.biometric.BiometricVerificationPresenter;
import checkout.pin.PinRestoreFragment;
import com.vk.superapp.welleza.checkout.feature.verification.PayVerificationPresenter;
import com.vk.superapp.welleza.checkout.feature.verification.biometric.core.BiometricProcessor;
import host.DeviceBiometrics;
import i.q.v.s.c.p.i.x.biometric.BiometricDialogPresentation;
import i.q.v.s.c.p.i.y.verification.PayVerificationViewHolder;

/**
 * Paying with a saved card once the user has a wallet (its PIN set): the PIN entry, a wrong PIN,
 * the attempts rule, the PIN restore by code, the fallback where the device has no biometrics, and
 * the fingerprint key where it has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class, shadows = DeviceBiometrics.class)
public class PinPaymentTest extends CheckoutSheetTest {
    /**
     * Kept so that tests can read checkout.paid after the bank step.
     */
    private WelleZaCheckout checkout;

    @Before
    public void openCheckoutWithAWallet() throws Exception {
        checkout = open(r -> { });
        // Set a PIN: the wallet is created from the methods list.
        createWallet("1234");
        waitForMethods();
    }

    /** Taps the saved card: with a wallet, the PIN entry opens. */
    private PayVerificationFragment openPinEntry() throws InterruptedException {
        // With a wallet present, the first row (the saved card) leads to the PIN entry instead of
        // paying at once.
        methodsList().getChildAt(0).performClick();
        waitFor(() -> screen() instanceof PayVerificationFragment && screen().getView() != null);
        return (PayVerificationFragment) screen();
    }

    private static PinKeyboardView.KeysListener pad(Fragment screen) {
        // This reaches the listener behind the keyboard, so key presses skip the key views; each
        // onKeyPressed call counts as one key.
        return ((PinKeyboardView) screen.getView().findViewById(R.id.vk_pay_checkout_pin_keyboard)).keysListener;
    }

    private static void typePin(Fragment screen, String pin) {
        // Each digit is sent as its own one-character string, in order; the fourth digit completes
        // a PIN and triggers its check.
        for (char digit : pin.toCharArray()) {
            pad(screen).onKeyPressed(String.valueOf(digit));
        }
    }

    private String hint(Fragment screen) {
        return ((TextView) screen.getView().findViewById(R.id.vk_pay_checkout_hint)).getText().toString();
    }

    @Test
    public void cardPaymentAsksForThePinAndAWrongPinIsRefusedOnce() throws Exception {
        PayVerificationFragment pinScreen = openPinEntry();
        // The amount shown on the PIN entry must be 100 in roubles, formatted the same way the app
        // formats it.
        assertEquals(app.ui.checkout.format.AmountFormatter.format(100, VkTransactionInfo.Currency.RUB),
                ((TextView) pinScreen.getView().findViewById(R.id.vk_pay_checkout_amount)).getText().toString());
        typePin(pinScreen, "1111");
        waitFor(() -> activity.getString(R.string.vk_pay_checkout_wrong_pin_code).equals(hint(pinScreen)));
        // A wrong PIN is rejected before anything reaches the checkout server.
        assertTrue(server.checkoutServer.transactionIds().isEmpty());

        // The same PIN screen accepts another attempt after a wrong one.
        typePin(pinScreen, "1234");
        // The right PIN pays through the wallet with the card: the bank's 3-D Secure step follows.
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        assertEquals(1, server.checkoutServer.transactionIds().size());
        // Until the bank answers the 3-D Secure step, the checkout is not marked paid.
        assertFalse(checkout.paid);
    }

    @Test
    public void theWalletsPaymentOpensThe3dsPageOnceAndTheBanksReturnPollsToItsEnd() throws Exception {
        typePin(openPinEntry(), "1234");
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        // The status poll (every 2 s) ends at ENROLLED: no later answer opens the bank's page again.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FragmentManager sheet = screen().getParentFragmentManager();
        // The back stack entries are counted by name: exactly one ThreeDsPageFragment entry means
        // the page was opened once.
        assertEquals(1, IntStream.range(0, sheet.getBackStackEntryCount())
                .filter(i -> "ThreeDsPageFragment".equals(sheet.getBackStackEntryAt(i).getName())).count());

        // The bank's successful return for the only transaction is what completes the payment and
        // sets paid.
        bankReturns(server.checkoutServer.transactionIds().iterator().next(), true);
        waitFor(() -> screen() instanceof CheckoutStatusFragment && screen().getView() != null);
        assertTrue(checkout.paid);
    }

    @Test
    public void threeWrongPinsBlockThePaymentUntilThePinIsRestored() throws Exception {
        PayVerificationFragment pinScreen = openPinEntry();
        typePin(pinScreen, "1111");
        waitFor(() -> activity.getString(R.string.vk_pay_checkout_wrong_pin_code).equals(hint(pinScreen)));
        typePin(pinScreen, "2222");
        // This second wait also requires that no transaction has appeared, so a second wrong PIN
        // must not have paid either.
        waitFor(() -> hint(pinScreen).equals(activity.getString(R.string.vk_pay_checkout_wrong_pin_code))
                && pinScreen.getView() != null && server.checkoutServer.transactionIds().isEmpty());
        // The second wrong entry left one attempt: typing again shows it.
        pad(pinScreen).onKeyPressed("3");
        // The attempts-left plural is built with quantity 1, so two wrong entries leave one of
        // three attempts. It appears as soon as the next entry starts.
        assertEquals(activity.getResources().getQuantityString(R.plurals.vk_pay_checkout_attempts_left, 1, 1), hint(pinScreen));
        // Together with the "3" already pressed, this completes 3333, the third wrong PIN, which
        // blocks access instead of showing a hint.
        typePin(pinScreen, "333");
        waitFor(() -> screen() instanceof CheckoutStatusFragment && screen().getView() != null);
        CheckoutStatusFragment status = (CheckoutStatusFragment) screen();
        assertEquals(activity.getString(R.string.vk_pay_checkout_welleza_access_denied), status.title.getText().toString());
        assertTrue(server.checkoutServer.transactionIds().isEmpty());

        // Restore access: a code by SMS, then a new PIN twice; back on the PIN entry it pays.
        status.secondaryButton.performClick();
        waitFor(() -> screen() instanceof PinRestoreFragment && screen().getView() != null);
        PinRestoreFragment restore = (PinRestoreFragment) screen();
        restore.getView().findViewById(R.id.vk_pay_checkout_restore_button).performClick();
        // Both the server's recorded code and the presenter's pinForgotId must be present;
        // entering the code any earlier would check it against no pending restore.
        waitFor(() -> server.checkoutServer.lastRestoreCode() != null && restore.presenter != null
                && ((checkout.pin.PinPresenter) restore.presenter).pinForgotId != null);
        ((VkTextFieldView) restore.getView().findViewById(R.id.vk_pay_checkout_code_input)).editText.setText(server.checkoutServer.lastRestoreCode());
        // Nothing is submitted by hand: setting the code on the field is enough for the restore
        // screen to check it and reveal the PIN area.
        waitFor(() -> restore.llPinView.getVisibility() == View.VISIBLE);
        typePin(restore, "5678");
        // After the first new PIN, the title asks for it to be repeated; the second entry
        // completes the restore.
        assertEquals(activity.getString(R.string.vk_pay_checkout_repeat_pin_code), restore.pinTitle.getText().toString());
        typePin(restore, "5678");
        waitFor(() -> screen() instanceof PayVerificationFragment && screen().getView() != null);

        // Back on the PIN entry, the new PIN 5678 is accepted and the old 1234 no longer matters.
        typePin(screen(), "5678");
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        assertEquals(1, server.checkoutServer.transactionIds().size());
    }

    /** "Forgot PIN" on the PIN entry, then the code request: the restore screen waits for the code. */
    private PinRestoreFragment openRestore() throws InterruptedException {
        PayVerificationFragment pinScreen = openPinEntry();
        // The "forgot PIN" text reaches the same restore screen as the access-denied status does,
        // without any wrong PINs first.
        pinScreen.getView().findViewById(R.id.vk_pay_checkout_pin_restore_text).performClick();
        waitFor(() -> screen() instanceof PinRestoreFragment && screen().getView() != null);
        PinRestoreFragment restore = (PinRestoreFragment) screen();
        restore.getView().findViewById(R.id.vk_pay_checkout_restore_button).performClick();
        waitFor(() -> restore.presenter != null && ((checkout.pin.PinPresenter) restore.presenter).pinForgotId != null);
        return restore;
    }

    @Test
    public void restoreRefusesAWrongCodeAndMismatchedPins() throws Exception {
        PinRestoreFragment restore = openRestore();
        String code = server.checkoutServer.lastRestoreCode();
        // The wrong code is chosen so it can never match: if the server's code is 0000 the test
        // uses 1111, otherwise 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        EditText codeField = ((VkTextFieldView) restore.getView().findViewById(R.id.vk_pay_checkout_code_input)).editText;
        codeField.setText(wrong);
        // A rejection has no event to wait for, so the test idles for about 400 ms (20 × 20 ms)
        // before asserting that the PIN area stayed hidden.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(restore.llPinView.getVisibility() != View.VISIBLE);

        codeField.setText(code);
        waitFor(() -> restore.llPinView.getVisibility() == View.VISIBLE);
        typePin(restore, "5678");
        typePin(restore, "8765");
        // Two different PINs are refused with the mismatch hint, and the restore screen stays on
        // top.
        assertEquals(activity.getString(R.string.vk_pay_checkout_pin_are_not_equals), restore.hint.getText().toString());
        assertSame(restore, screen());
    }

    @Test
    public void aCodeCheckThatCannotReachTheServerHidesTheLoader() throws Exception {
        PinRestoreFragment restore = openRestore();
        String code = server.checkoutServer.lastRestoreCode();
        // With the server stopped, the valid code cannot be checked. The test expects a
        // network-error toast, the loader gone and the PIN area still hidden.
        server.stop();
        ((VkTextFieldView) restore.getView().findViewById(R.id.vk_pay_checkout_code_input)).editText.setText(code);
        waitFor(() -> activity.getString(R.string.vk_common_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, restore.getLoader().getVisibility());
        assertTrue(restore.llPinView.getVisibility() != View.VISIBLE);
    }

    @Test
    public void withoutBiometricsTheUnlockFallsBackToThePin() throws Exception {
        // The shadow reports a device without an enrolled fingerprint for this test.
        DeviceBiometrics.enroll(activity, false);
        PayVerificationFragment pinScreen = openPinEntry();
        // No fingerprint key: the pad's bottom-left key is the empty one.
        assertTrue(((PinKeyboardView) pinScreen.getView().findViewById(R.id.vk_pay_checkout_pin_keyboard)).keys.get(9) instanceof EmptyKey);
        // The biometric unlock asked for on a device with none: no prompt, the PIN entry stays.
        ((PayVerificationFragment.VerificationKeysListener) pad(pinScreen)).onRestoreRequested();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(pinScreen, screen());

        // The PIN still pays as usual after the refused biometric request.
        typePin(pinScreen, "1234");
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        assertEquals(1, server.checkoutServer.transactionIds().size());
    }

    @Test
    public void withAFingerprintEnrolledTheBiometricKeyPaysAsThePinDoes() throws Exception {
        // The shadow reports an enrolled fingerprint, so the pad is expected to offer the
        // fingerprint key.
        DeviceBiometrics.enroll(activity, true);
        PayVerificationFragment pinScreen = openPinEntry();
        // The payment token saved under the fingerprint, as the app saves it after a payment by PIN
        // (PayVerificationPresenter.handleSuccessPay): its prompt, a finger, then the success status.
        BiometricVerificationPresenter biometrics = (BiometricVerificationPresenter)
                ((PayVerificationPresenter<?>) pinScreen.presenter).getBiometricDelegate();
        // ENCRYPTION mode stores a value under the fingerprint rather than reading one. Kotlin
        // function types called from Java must return kotlin.Unit, hence the lambda's value.
        biometrics.biometricProcessor.authenticate(pinScreen,
                new BiometricAuthCallback(biometrics, "1234", () -> kotlin.Unit.INSTANCE),
                new BiometricDialogPresentation("Pay with biometrics", "", "Not now"), BiometricProcessor.AuthMode.ENCRYPTION);
        waitFor(() -> DeviceBiometrics.shownPrompt() != null);
        // touch() simulates the finger on the shown prompt and returns true when it reached one.
        assertTrue(DeviceBiometrics.touch());
        waitFor(() -> screen() instanceof CheckoutStatusFragment && screen().getView() != null);
        // Popping back to the PIN entry builds a fresh keyboard, which now finds the stored token
        // and shows the fingerprint key.
        screen().getParentFragmentManager().popBackStack();
        waitFor(() -> screen() instanceof PayVerificationFragment && screen().getView() != null);

        // The fingerprint key asks for the finger; the token it unlocks pays, with no PIN typed.
        PinKeyboardView pad = screen().getView().findViewById(R.id.vk_pay_checkout_pin_keyboard);
        // The bottom-left key that was an EmptyKey without biometrics is now a
        // PayVerificationViewHolder.
        assertTrue(pad.keys.get(9) instanceof PayVerificationViewHolder);
        pad.keys.get(9).view.performClick();
        waitFor(() -> DeviceBiometrics.shownPrompt() != null);
        assertTrue(DeviceBiometrics.touch());
        waitFor(() -> screen() instanceof ThreeDsPageFragment);
        // The finger alone leads to the 3-D Secure page, and the server holds exactly one
        // transaction.
        assertEquals(1, server.checkoutServer.transactionIds().size());
    }
}
