package com.vk.auth.verification.base;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;

import java.util.Collections;
import java.util.List;

import app.auth.registration.check.ChangeContactClickListener;
import app.auth.registration.check.CheckViewContract;
import app.auth.registration.check.RegistrationInputListener;
import app.auth.registration.check.ResendClickListener;
import app.auth.registration.check.SubmitClickListener;
import app.auth.ui.AuthPresenter;
import com.vk.registration.funnels.TrackingElement;
import app.rx.view.TextViewTextObservable;
import app.rx.view.ViewEvent;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.stat.scheme.SchemeStat;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Base fragment of the code-check screens. It reads the phone mask, sid, flow info, initial code
 * state and resend target from its arguments, shows the code field, the resend countdown and the
 * continue, resend and change-contact buttons, and hands the typed code to its presenter.
 * Subclasses create the presenter and attach themselves to it in inject().
 */
public abstract class BaseCheckFragment<P extends AuthPresenter<?>> extends BaseAuthFragment<P>
        implements CheckViewContract {

    private static final String KEY_PHONE_MASK = "phoneMask";
    private static final String KEY_SID = "sid";
    private static final String KEY_INFO = "presenterInfo";
    private static final String KEY_CODE_STATE = "initialCodeState";
    private static final String KEY_RESEND_TARGET = "resendTarget";

    /** The initial code state from the arguments; the presenter keeps the current one. */
    public CodeState codeState;

    /** Where a resent code goes (phone or email); the sid when the arguments name none. */
    public String resendTarget;

    private String phoneMask;

    private String sid;

    private CheckPresenterInfo checkPresenterInfo;

    /** The continue button; null while the view does not exist. */
    public View loadingButton;

    private TextView subtitleView;

    private TextView codeView;

    private TextView errorView;

    private TextView resendView;

    private View progressView;

    private Disposable codeDisposable;

    /**
     * Arguments of a check screen. codeState and resendTarget may be null; addArgs puts the
     * subclass's own arguments.
     */
    public static Bundle createArgs(String phoneMask, String sid, CheckPresenterInfo info, CodeState codeState,
                                    String resendTarget, Function1<? super Bundle, Unit> addArgs) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE_MASK, phoneMask);
        args.putString(KEY_SID, sid);
        args.putParcelable(KEY_INFO, info);
        args.putParcelable(KEY_CODE_STATE, codeState);
        args.putString(KEY_RESEND_TARGET, resendTarget);
        if (addArgs != null) {
            addArgs.invoke(args);
        }
        return args;
    }

    /** Attaches this view to the presenter once the views are bound. */
    public abstract void inject();

    public final String getSid() {
        return this.sid;
    }

    /** The phone (or its mask) the route passed, shown in the subtitle. */
    public final String getPhoneMask() {
        return this.phoneMask;
    }

    public final CheckPresenterInfo getCheckPresenterInfo() {
        return this.checkPresenterInfo;
    }

    public final TextView subtitleView() {
        return this.subtitleView;
    }

    public final View progressView() {
        return this.progressView;
    }

    /** Reads the screen arguments; subclasses that keep more call this first. */
    public void loadScreenData() {
        Bundle args = requireArguments();
        this.phoneMask = args.getString(KEY_PHONE_MASK);
        this.sid = args.getString(KEY_SID);
        this.checkPresenterInfo = args.getParcelable(KEY_INFO);
        this.codeState = args.getParcelable(KEY_CODE_STATE);
        String target = args.getString(KEY_RESEND_TARGET);
        this.resendTarget = target != null ? target : this.sid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadScreenData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_auth_check_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.subtitleView = view.findViewById(R.id.vk_check_subtitle);
        this.codeView = view.findViewById(R.id.vk_check_code);
        this.errorView = view.findViewById(R.id.vk_check_error);
        this.resendView = view.findViewById(R.id.vk_check_resend);
        this.progressView = view.findViewById(R.id.vk_check_progress);
        this.loadingButton = view.findViewById(R.id.vk_check_continue);
        showSubtitle(this.phoneMask);
        this.loadingButton.setOnClickListener(new SubmitClickListener(this));
        this.resendView.setOnClickListener(new ResendClickListener(this));
        view.findViewById(R.id.vk_check_change_contact).setOnClickListener(new ChangeContactClickListener(this));
        Ref.BooleanRef firstInput = new Ref.BooleanRef();
        firstInput.element = true;
        this.codeDisposable = new TextViewTextObservable(this.codeView)
                .subscribe(new RegistrationInputListener((BaseCheckPresenter<?>) getPresenter(), firstInput));
        inject();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getPresenter() instanceof BaseCheckPresenter) {
            ((BaseCheckPresenter<?>) getPresenter()).saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (this.codeDisposable != null) {
            this.codeDisposable.dispose();
            this.codeDisposable = null;
        }
        super.onDestroyView();
        this.loadingButton = null;
    }

    @Override
    public void showSubtitle(String phone) {
        if (phone != null) {
            this.subtitleView.setText(getString(R.string.vk_auth_code_was_sent_to, phone));
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (this.loadingButton != null) {
            this.loadingButton.setEnabled(enabled);
        }
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoading() {
        this.progressView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        this.progressView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String str) {
        this.errorView.setText(str);
        this.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCodeState(CodeState codeState) {
        updateCodeState();
    }

    /**
     * Shows the presenter's code state: while a timed state runs the resend button counts down,
     * afterwards (and in the other states) the code can be sent again.
     */
    public void updateCodeState() {
        if (this.resendView == null) {
            return;
        }
        CodeState state = ((BaseCheckPresenter<?>) getPresenter()).codeState;
        long left = 0L;
        if (state instanceof CodeState.WithTime && ((CodeState.WithTime) state).timeout > 0) {
            CodeState.WithTime withTime = (CodeState.WithTime) state;
            left = withTime.timestamp + withTime.timeout - System.currentTimeMillis();
        }
        if (left > 0) {
            this.resendView.setEnabled(false);
            this.resendView.setText(getString(R.string.vk_auth_resend_code_in,
                    DateUtils.formatElapsedTime((left + 999L) / 1000L)));
        } else {
            this.resendView.setEnabled(true);
            this.resendView.setText(R.string.vk_auth_resend_code);
        }
    }

    /** Check screens without a stats screen of their own report NOWHERE. */
    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.NOWHERE;
    }

    /** Text changes of the code field. */
    @Override
    public Observable<ViewEvent> observeResend() {
        return new TextViewTextObservable(this.codeView);
    }

    /** The code field is not a tracked registration field. */
    @Override
    public List<Pair<TrackingElement.Registration, Function0<String>>> getTrackingElements() {
        return Collections.emptyList();
    }
}
