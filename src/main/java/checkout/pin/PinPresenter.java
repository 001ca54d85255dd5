/*
 * Drives the PIN restore screen. showCodeRequest shows the request layout. onResendRequested
 * starts a one-second countdown, asks for an SMS code and switches to code input. showSmsHint
 * checks a four-character code against pinForgotId. onPinFilled then takes the new PIN twice,
 * moving pinState from empty to confirm, before sending setPin. enteredCode and pinForgotId must
 * both be set before setPin can go out. Every subscription goes into one CompositeDisposable that
 * dispose clears.
 */
package checkout.pin;

import androidx.transition.TransitionManager;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ViewExtKt;
import com.vk.log.L;
import com.vk.superapp.welleza.checkout.WelleZaCheckout;
import com.vk.superapp.welleza.checkout.config.WelleZaCheckoutConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.checkout.base.BackPressHandler;
import welleza.checkout.CheckoutUtils;
import app.checkout.analytics.CheckoutAnalytics;
import app.checkout.ui.actions.CheckoutInteractor;
import app.checkout.base.ui.BaseLoadingFragment;
import ui.pin.state.PinConfirmState;
import ui.pin.state.PinEmptyState;
import ui.pin.state.PinInputPresenter;
import ui.pin.state.PinState;
import app.checkout.animation.CheckoutRouter;
import sdk.superapp.platform.payment.checkout.timer.format.TimeFormatter;
import app.ui.utils.KeyboardUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PinPresenter extends PinInputPresenter implements PinRestoreActions {

    /**
     * Cast to PinRestoreFragment in most methods and to BaseLoadingFragment in showSmsHint, so the
     * view passed in must be both or those calls throw ClassCastException.
     */
    public final PinRestoreView view;
    /**
     * Fixed at construction from the session resend timeout, whereas showCodeRequest reads the
     * session again each time.
     */
    public final Countdown countdown;
    /**
     * Last four-character code given to showSmsHint; null until then, and onPinFilled stops
     * silently while it is null.
     */
    public String enteredCode;
    public final CheckoutInteractor repository;
    public final CheckoutRouter router;
    public final CheckoutAnalytics analytics;
    /**
     * Null until the code request answers; showSmsHint and onPinFilled both return early while it
     * is null.
     */
    public String pinForgotId;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Empty until the first full PIN; onPinFilled moves it to a confirm state holding that PIN,
     * and onBackPressed moves it back.
     */
    public PinState pinState = PinEmptyState.INSTANCE;
    /**
     * Holds only the latest timer; each resend overwrites it, while earlier timers stay in
     * disposables.
     */
    public Disposable pinSubscription;

    public PinPresenter(final PinRestoreView view,
                        final int maxPinLength,
                        CheckoutInteractor repository,
                        final WelleZaCheckoutConfig config,
                        final CheckoutRouter router,
                        CheckoutAnalytics analytics,
                        final int defaultsMask) {
        // Set bits of defaultsMask replace the matching arguments with the SDK-wide defaults
        super(view, maxPinLength, ((defaultsMask & 8) != 0 ? WelleZaCheckout.Companion.getConfig() : config).verificationInfo);
        // Bit 4 takes CheckoutUtils.checkoutComponent; requireNonNull stops construction there if it
        // is unset, before getSession() is called below.
        if ((defaultsMask & 4) != 0) {
            repository = CheckoutUtils.checkoutComponent;
            Objects.requireNonNull(repository);
        }
        // Bit 0x20 takes the analytics of the SDK instance instead of the argument.
        if ((defaultsMask & 0x20) != 0) {
            analytics = WelleZaCheckout.Companion.getInstance().analytics;
        }
        this.view = view;
        this.repository = repository;
        this.router = router;
        this.analytics = analytics;
        // The session is read once here; with bit 4 clear, a null repository argument fails on
        // this call.
        countdown = new Countdown(repository.getSession().resendTimeout);
    }

    @Override
    public void onResendRequested() {
        final int secondsCount = countdown.seconds;
        // For 30 seconds, interval emits ticks 0 to 30 (take 31), mapped to 30, 29, … 0, the first
        // one second after subscribing; completion then calls onResendEnabled.
        pinSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .take(secondsCount + 1L)
                .map(tick -> TimeFormatter.formatTime(secondsCount - tick))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::onResendEnabled)
                .subscribe(
                        new TimerConsumer(this),
                        L::logException);
        disposables.add(pinSubscription);
        // Switches the layout to code input only and opens the keyboard on the code field.
        final PinRestoreFragment fragment = (PinRestoreFragment) view;
        ViewExtKt.setVisible(fragment.llCodeInput);
        ViewExtKt.setGone(fragment.llCodeRequest);
        ViewExtKt.setGone(fragment.llPinView);
        KeyboardUtils.showKeyboard(fragment.codeInput);
        // The answer's pinForgotId is kept for the code check; a failure shows a toast and the
        // resend link.
        disposables.add(repository.wrap(repository.api.requestCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SmsSendConsumer(this),
                new SendCodeErrorConsumer(this)
        ));
    }

    @Override
    public void onPinFilled() {
        // The first full entry is stored in a confirm state, the input cleared and the title
        // changed to ask for a repeat.
        if (pinState instanceof PinEmptyState) {
            final String pin = pinBuilder.toString();
            pinState = new PinConfirmState(pin);
            final PinRestoreFragment fragment = (PinRestoreFragment) view;
            // Animates the hint hiding and the title change as one transition.
            TransitionManager.beginDelayedTransition(fragment.fragmentRoot, null);
            ViewExtKt.setInvisible(fragment.hint);
            fragment.pinTitle.setText(R.string.vk_pay_checkout_repeat_pin_code);
            clearPin();
        } else if (pinState instanceof PinConfirmState) {
            final String pin = pinBuilder.toString();
            final String confirmPin = ((PinConfirmState) pinState).pin;
            // On a mismatch the state stays in confirm with the first PIN, so the next entry is
            // compared with that same PIN.
            if (!pin.equals(confirmPin)) {
                clearPin();
                clearPin();
                ((PinRestoreFragment) view).showHint(R.string.vk_pay_checkout_pin_are_not_equals);
            } else {
                // Without a stored code or pinForgotId the matching PIN is dropped without a
                // request, and pinState stays in confirm.
                final String code = enteredCode;
                if (code == null) {
                    return;
                }
                final String forgotId = pinForgotId;
                if (forgotId == null) {
                    return;
                }
                // doOnSubscribe fires as the request starts and doOnEvent on success and error
                // alike; results and errors arrive on the main thread.
                disposables.add(repository.wrap(repository.api.setPin(code, pin, forgotId))
                        .doOnSubscribe(new RequestDoneConsumer(this))
                        .doOnEvent(new CompletionBiConsumer(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new NewPinConsumer(this),
                                new ErrorLogConsumer(this)
                        ));
            }
        }
    }

    private void handleSetNewPinFailed(final Throwable throwable) {
    }

    private void onNewPinSet() {
        router.resetPin();
    }

    @Override
    public void dispose() {
        // Cancels the timer and any pending request; once disposed, the composite disposes
        // anything added later at once.
        disposables.dispose();
    }

    @Override
    public void showCodeRequest() {
        // Shows the full timeout as static text; the counting timer only starts in
        // onResendRequested.
        final String timeout = TimeFormatter.formatTime(repository.getSession().resendTimeout);
        final PinRestoreFragment fragment = (PinRestoreFragment) view;
        fragment.showTimer(timeout);
        ViewExtKt.setVisible(fragment.llCodeRequest);
        ViewExtKt.setGone(fragment.llCodeInput);
        ViewExtKt.setGone(fragment.llPinView);
    }

    @Override
    public void showSmsHint(final String code) {
        // Partial input of any other length does nothing; a valid code is stored before the
        // pinForgotId check, so it is kept for setPin even if no check is sent.
        if (code.length() != 4) {
            return;
        }
        enteredCode = code;
        final String forgotId = pinForgotId;
        if (forgotId == null) {
            return;
        }
        ((BaseLoadingFragment) view).showLoader();
        disposables.add(repository
                .wrap(repository.api.checkCode(code, forgotId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrongCodeConsumer(this), new NetworkErrorConsumer(this)));
    }

    private void handleCheckCodeFailed(final Throwable throwable) {
        view.hideLoader();
    }

    private void onCheckCodeSuccess() {
        view.hideLoader();
        view.changeToNewPinInput();
    }

    /**
     * Runs when the countdown completes, on the main thread because doOnComplete sits after
     * observeOn.
     */
    private void onResendEnabled() {
        view.showResendButton();
        view.showCodeInput();
    }

    @Override
    public boolean onBackPressed() {
        // In confirm state a back press undoes the repeat step and returns false; in the empty
        // state it returns true.
        if (pinState instanceof PinConfirmState) {
            pinState = PinEmptyState.INSTANCE;
            clearPin();
            final PinRestoreFragment fragment = (PinRestoreFragment) view;
            TransitionManager.beginDelayedTransition(fragment.fragmentRoot, null);
            fragment.pinTitle.setText(R.string.vk_pay_checkout_enter_new_pin);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Lifecycle calls forward to the interface's DefaultImpls bodies; onStart and onStop do
        // nothing.
        BackPressHandler.DefaultImpls.onDestroy(this);
    }

    @Override
    public void onPause() {
        BackPressHandler.DefaultImpls.onPause(this);
    }

    @Override
    public void onResume() {
        BackPressHandler.DefaultImpls.onResume(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
