package com.vk.auth.verification.base;

import android.os.Bundle;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.concurrent.TimeUnit;

import app.auth.registration.check.CheckPresenterContract;
import app.auth.registration.check.CheckViewContract;
import app.auth.registration.check.TimerTickConsumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base presenter of the code-check screens (SMS, call, app and email codes). It keeps the code the
 * user typed, the current CodeState with its resend countdown and the flow the check belongs to;
 * subclasses send the code with useCode. While a view is attached a one-second timer moves a timed
 * state on to its next state once its timeout has run out.
 */
public abstract class BaseCheckPresenter<V extends CheckViewContract> extends BaseAuthPresenter<V>
        implements CheckPresenterContract<V> {

    private static final String KEY_CODE_STATE = "VkAuthLib_codeState";

    private static final String KEY_CODE = "VkAuthLib_code";

    /** The flow this check belongs to (auth, sign-up or validation). */
    public final CheckPresenterInfo info;

    public CodeState codeState;

    private String code = "";

    private Disposable timerDisposable;

    /**
     * A state saved in savedState wins over the given one; with neither the screen starts in
     * NotReceive, where the user can ask for a code.
     */
    public BaseCheckPresenter(CodeState codeState, Bundle savedState, CheckPresenterInfo info) {
        this.info = info;
        CodeState restored = savedState != null ? (CodeState) savedState.getParcelable(KEY_CODE_STATE) : null;
        if (restored != null) {
            this.codeState = restored;
        } else if (codeState != null) {
            this.codeState = codeState;
        } else {
            this.codeState = new CodeState.NotReceive();
        }
        if (savedState != null && savedState.getString(KEY_CODE) != null) {
            this.code = savedState.getString(KEY_CODE);
        }
    }

    /** Sends the entered code to the server. */
    public abstract void useCode(String code);

    /** Code-check screens have no screen of their own in the auth stats. */
    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.UNKNOWN;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        startTimer();
    }

    @Override
    public void detachView() {
        resetTimer();
        super.detachView();
    }

    @Override
    public void onDestroy() {
        resetTimer();
        super.onDestroy();
    }

    /** Keeps the code state and the typed code across recreation. */
    public void saveState(Bundle outState) {
        outState.putParcelable(KEY_CODE_STATE, this.codeState);
        outState.putString(KEY_CODE, this.code);
    }

    @Override
    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeState(CodeState codeState) {
        this.codeState = codeState;
    }

    /** Shows the current code state on the attached view. */
    public void updateState() {
        V view = this.view;
        if (view != null) {
            view.setCodeState(this.codeState);
        }
    }

    /** The code changed: submitting makes sense only with a code and no request running. */
    public void onCodeChanged() {
        V view = this.view;
        if (view != null) {
            view.setSubmitEnabled(this.code.length() > 0 && this.pendingRequests == 0);
        }
    }

    @Override
    public void clearInput() {
        this.code = "";
        onCodeChanged();
    }

    @Override
    public void submitCode() {
        useCode(this.code);
    }

    /**
     * Moves on to the next way of delivering the code (SMS, then call) and restarts the countdown.
     * Subclasses that must ask the server for the new code override this.
     */
    @Override
    public void resendCode(String sid) {
        setCodeState(this.codeState.nextState());
        resetTimer();
        startTimer();
    }

    /**
     * The user wants another phone or email: the check for this sid is given up, the auth
     * callbacks hear that the user went back, and the check is left for the place where the number
     * was typed: the auth host's screen below it (the sign-up's phone screen), or, when the check is
     * the host's only screen (opened from the fast-login sheet), the host closes back to the sheet.
     */
    @Override
    public void changeContact(String sid) {
        VKCLogger.d("change contact, sid=" + sid);
        resetTimer();
        com.vk.auth.main.AuthLib.forEachCallback(callback -> {
            callback.onBackPressed();
            return kotlin.Unit.INSTANCE;
        });
        leave();
    }

    /**
     * Leaves the check: the auth host's screen below it comes back, or, when the check is the
     * host's only screen, the host closes.
     */
    private void leave() {
        androidx.fragment.app.Fragment screen = (androidx.fragment.app.Fragment) this.view;
        if (screen.getParentFragmentManager().getBackStackEntryCount() > 1) {
            screen.getParentFragmentManager().popBackStack();
        } else {
            screen.requireActivity().finish();
        }
    }

    /**
     * The code was accepted: the countdown stops and the screen counts as passed. In a sign-up the
     * confirmed contact (phone or e-mail) ends the contact step (PHONE in the sign-up order): the
     * flow's navigator opens the screen after it.
     * A validation's check tells the auth callbacks the validated phone with the answer's sid (no
     * hash is known here) and is left as changeContact leaves it.
     */
    public void onConfirmResponse(VkAuthConfirmResponse vkAuthConfirmResponse) {
        resetTimer();
        this.authStatSender.onScreenSuccess(getScreen());
        if (this.info instanceof CheckPresenterInfo.SignUp && C() != null) {
            A().setSessionId(vkAuthConfirmResponse.sid); // the sid auth.signup goes with
            if (((CheckPresenterInfo.SignUp) this.info).validationData instanceof com.vk.auth.screendata.SignUpValidationScreenData.Phone) {
                A().setPhoneVerified(true);
            }
            C().openNextScreen(com.vk.auth.main.SignUpRouter.DataScreen.PHONE, this.p);
        }
        if (this.info instanceof CheckPresenterInfo.Validation) {
            // The phone as the route gave it: the phone itself, or (a bridge's validation) the mask the check shows.
            String phone = ((CheckPresenterInfo.Validation) this.info).primaryText;
            app.auth.validation.ValidationResult result = new app.auth.validation.ValidationResult.SidHashResult(
                    phone != null ? phone : ((BaseCheckFragment<?>) this.view).getPhoneMask(), vkAuthConfirmResponse.sid, null);
            com.vk.auth.main.AuthLib.forEachCallback(callback -> {
                callback.onRouterInfo(result);
                return kotlin.Unit.INSTANCE;
            });
            leave();
        }
    }

    /** In the sign-up flow a server answer to the code moves the registration funnel on. */
    public void trackScreen() {
        if (this.info instanceof CheckPresenterInfo.SignUp) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.SCREEN_PROCEED, null);
        }
    }

    /** A request for the given sid failed: it is logged, reported and shown. */
    public void logError(String sid, Throwable error) {
        VKCLogger.e("code check failed, sid=" + sid, error);
        showError(error);
    }

    /** Shows the current state and starts the one-second countdown unless it runs already. */
    public void startTimer() {
        updateState();
        if (this.timerDisposable == null || this.timerDisposable.isDisposed()) {
            this.timerDisposable = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new TimerTickConsumer(this));
        }
    }

    public void resetTimer() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
            this.timerDisposable = null;
        }
    }

    /** One countdown second: a timed state whose timeout ran out gives way to its next state. */
    public void onTimerTick() {
        CodeState state = this.codeState;
        if (state instanceof CodeState.WithTime) {
            CodeState.WithTime withTime = (CodeState.WithTime) state;
            if (withTime.timeout > 0 && System.currentTimeMillis() >= withTime.timestamp + withTime.timeout) {
                setCodeState(state.nextState());
            }
        }
        updateState();
    }
}
