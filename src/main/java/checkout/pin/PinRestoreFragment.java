/*
 * Screen for restoring the PIN through an SMS code, shown inside the checkout bottom sheet.
 * onCreate builds a PinPresenter with this fragment as its view and may lock portrait.
 * onCreateView inflates the layout and caps the content height to the space left by the sheet. It
 * wires the code field, resend link, restore button and PIN keyboard to the presenter, and shows a
 * masked phone number. Presenter callbacks and the consumers then switch the code request, code
 * input and PIN pad sections on and off through the show and change methods.
 */
package checkout.pin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.util.Screen;
import com.vk.pin.views.dots.PinDotsView;
import com.vk.pin.views.keyboard.PinKeyboardView;
import com.vk.superapp.ui.VkTextFieldView;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.bottomsheet.WelleZaCheckoutBottomSheet;
import com.vk.superapp.welleza.checkout.feature.restore.PinRestoreInputCallback;

import welleza.checkout.CheckoutUtils;
import app.checkout.base.ui.BaseLoadingFragment;
import ui.pin.state.PinInputListener;
import app.checkout.animation.CheckoutRouter;
import app.checkout.animation.CheckoutRouterImpl;
import app.sdk.superapp.welleza.checkout.common.TimerCallbacks;

public final class PinRestoreFragment extends BaseLoadingFragment<PinRestoreActions>
        implements PinRestoreView, TimerCallbacks {

    /**
     * Forwards keyboard input to the presenter; the null checks drop input that arrives while
     * presenter is not set.
     */
    public final PinKeyboardView.KeysListener keyboardListener = new PinKeyboardView.KeysListener() {

        @Override
        public void onKeyPressed(String key) {
            PinInputListener listener = (PinRestoreActions) presenter;
            if (listener != null) {
                listener.onKey(key);
            }
        }

        @Override
        public void onDelete(boolean clearAll) {
            PinInputListener listener = (PinRestoreActions) presenter;
            if (listener != null) {
                listener.onDelete(clearAll);
            }
        }
    };

    /**
     * Filled by onCreateView and null before it runs, so the show methods and the consumers that
     * touch these views need the view to exist.
     */
    public ViewGroup llCodeRequest;
    public ViewGroup llCodeInput;
    public ViewGroup llPinView;
    public ViewGroup fragmentRoot;
    public VkTextFieldView codeInput;
    public TextView timerView;
    public TextView resendCode;
    public TextView pinTitle;
    public PinDotsView pinDotsView;
    public TextView hint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onCreateView wires listeners that read presenter; the
        // fragment passes itself as the PIN view and takes the router from WelleZaCheckout.
        presenter = new PinPresenter(this, 4, null, null, WelleZaCheckout.Companion.getRouter(), null, 44);
        // Portrait is requested only when Screen.isWideScreen is false; onDestroyView sets the orientation back to
        // unspecified.
        if (!Screen.isWideScreen(requireContext())) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.vk_pay_checkout_pin_restore_fragment, container, false);

        // Shrink the content when it is taller than the screen space left beside the bottom sheet
        View contentView = getContentContainer();
        WelleZaCheckout.Companion checkout = WelleZaCheckout.Companion;
        CheckoutRouter router = checkout.getRouter();
        WelleZaCheckoutBottomSheet sheet;
        View sheetView;
        int sheetHeight;
        // The sheet height is used only when the router is a CheckoutRouterImpl whose
        // sheetReference still yields a sheet with a content view; otherwise 0 is used and the cap
        // is screen height minus status bar.
        if (router instanceof CheckoutRouterImpl && (sheet = ((CheckoutRouterImpl) router).sheetReference.get()) != null
                && (sheetView = sheet.contentView) != null) {
            sheetHeight = sheetView.getHeight();
        } else {
            sheetHeight = 0;
        }
        // Read from the layout params, so MATCH_PARENT or WRAP_CONTENT (negative constants) stays
        // below a non-negative maxHeight and is left unchanged.
        int currentHeight = contentView.getLayoutParams().height;
        // Example: Screen.height 2000, Screen.statusBarHeight 100 and sheetHeight 600 give 1300, so content set
        // taller than 1300 is cut to 1300.
        int maxHeight = Screen.height(contentView.getContext()) - Screen.statusBarHeight(contentView.getContext()) - sheetHeight;
        if (currentHeight > maxHeight) {
            CheckoutUtils.setViewHeight(contentView, maxHeight);
        }

        llCodeRequest = (ViewGroup) view.findViewById(R.id.vk_pay_checkout_ll_code_request);
        llCodeInput = (ViewGroup) view.findViewById(R.id.vk_pay_checkout_ll_code_input);
        llPinView = (ViewGroup) view.findViewById(R.id.vk_pay_checkout_ll_pin);
        fragmentRoot = (ViewGroup) view.findViewById(R.id.root);
        VkTextFieldView codeInputField = (VkTextFieldView) view.findViewById(R.id.vk_pay_checkout_code_input);
        codeInputField.b(new PinRestoreInputCallback(this));
        codeInput = codeInputField;

        timerView = (TextView) view.findViewById(R.id.vk_pay_checkout_timer);
        TextView resendCodeView = (TextView) view.findViewById(R.id.vk_pay_checkout_resend_code);
        // The resend link and the restore button below both call onResendRequested, so the first
        // request and each later one go through the same presenter method.
        resendCodeView.setOnClickListener(new ResendCodeClickListener(this));
        resendCode = resendCodeView;
        pinTitle = (TextView) view.findViewById(R.id.vk_pay_checkout_new_pin_title);
        pinDotsView = (PinDotsView) view.findViewById(R.id.vk_pay_checkout_pin_dots);
        hint = (TextView) view.findViewById(R.id.vk_pay_checkout_restore_hint);

        ((PinKeyboardView) view.findViewById(R.id.vk_pay_checkout_pin_keyboard)).setOnKeysListener(keyboardListener);

        TextView smsSendText = (TextView) view.findViewById(R.id.vk_pay_checkout_restore_sms_send_text);
        Context context = view.getContext();
        String phoneNumber = checkout.getConfig().userInfo.phoneNumber;
        // A missing phone number becomes empty, leaving blank parts around the stars.
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        // Only the first two and the last two digits of the phone number are shown
        CharSequence prefix = phoneNumber.subSequence(0, Math.min(2, phoneNumber.length()));
        // For 1234567890 the text is 12 *** *** ** 90; a one-digit number such as 5 shows 5 on
        // both sides because the two ranges overlap.
        CharSequence suffix = phoneNumber.subSequence(Math.max(0, phoneNumber.length() - 2), phoneNumber.length());
        smsSendText.setText(context.getString(R.string.vk_pay_checkout_restore_text, prefix + " *** *** ** " + suffix));
        ((Button) view.findViewById(R.id.vk_pay_checkout_restore_button))
                .setOnClickListener(new RestoreButtonClickListener(this));

        return view;
    }

    public void showToast(int textRes) {
        Context context = getContext();
        // Toast needs a context, so nothing is shown while the fragment is detached.
        if (context == null) {
            return;
        }
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    public void showHint(int textRes) {
        // Made visible before the text is set; WrongCodeConsumer later hides this same view with
        // setInvisible.
        ViewExtKt.setVisible(hint);
        hint.setText(textRes);
    }

    /**
     * Swaps the countdown for the resend link; showTimer does the reverse, so the two alternate.
     */
    public void showResendCode() {
        ViewExtKt.setGone(timerView);
        ViewExtKt.setVisible(resendCode);
    }

    /**
     * Called on each tick with the formatted time left; while detached it returns early and
     * visibility stays unchanged.
     */
    public void showTimer(String time) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ViewExtKt.setGone(resendCode);
        ViewExtKt.setVisible(timerView);
        timerView.setText(context.getString(R.string.vk_pay_checkout_code_send_timer, time));
    }

    @Override
    public void onDestroyView() {
        // Sets the orientation back to unspecified even when onCreate did not lock it to portrait.
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public boolean onBackPressed() {
        PinRestoreActions actions = (PinRestoreActions) presenter;
        return actions == null ? true : actions.onBackPressed();
    }

    /**
     * These three PinView methods map PIN edits from PinInputPresenter to PinDotsView: add steps
     * forward, remove steps back, clear resets.
     */
    @Override
    public void removeDot() {
        pinDotsView.stepBack();
    }

    @Override
    public void clearDots() {
        pinDotsView.reset();
    }

    @Override
    public void addDot() {
        pinDotsView.stepForward();
    }

    /** The sheet's container that the screen is shown in (set by BaseLoadingFragment.onCreateView). */
    private View getContentContainer() {
        return getRoot();
    }

    /**
     * Shows only the PIN pad; unlike WrongCodeConsumer's success branch it leaves the hint and the
     * soft keyboard as they are.
     */
    @Override
    public void changeToNewPinInput() {
        ViewExtKt.setVisible(llPinView);
        ViewExtKt.setGone(llCodeInput);
        ViewExtKt.setGone(llCodeRequest);
    }

    @Override
    public void showResendButton() {
        // Delegates to showResendCode, so the timer is hidden as well as the link shown.
        showResendCode();
    }

    @Override
    public void showCodeInput() {
        // Only reveals the code input; the code request section stays as it was.
        ViewExtKt.setVisible(llCodeInput);
    }

}
