package com.vk.auth.email;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.screendata.VkEmailRequiredData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.vk.superapp.api.states.VkAuthState;
import com.vk.superapp.core.utils.VKCLogger;

import app.api.email.CanCreateEmailRequest;
import app.api.email.CreateEmailRequest;
import app.auth.email.MailCreateErrorConsumer;
import app.auth.email.MailCreateResultConsumer;
import app.auth.email.AuthObservableMapper;
import auth.JalsaVelRepository;
import app.auth.email.AccessTokenCache;
import app.auth.email.AdsAcceptanceConsumer;
import app.auth.email.CacheStoreConsumer;
import app.auth.email.EmailChangeConsumer;
import app.auth.email.EmailCheckErrorConsumer;
import app.auth.email.EmailCheckResultConsumer;
import app.auth.email.EnterEmailView;
import app.auth.email.InputStatus;
import app.auth.email.PresenterStartConsumer;
import app.auth.email.SuggestHolder;
import app.auth.email.SuggestsAdapter;
import app.auth.email.SuggestsPresenter;
import app.email.response.EmailCreationResponse;
import app.screen.resolve.ApiRequest;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter of the screen that asks for a new mailbox name when a sign-in needs one. Each edit resets the entered
 * name to unchecked; once typing pauses the name is checked with the server (answers are cached per
 * name), and the answer's error and suggested names are shown. Continue is enabled only for a name
 * the server accepted.
 */
public class VkEnterEmailPresenter extends BaseAuthPresenter<EnterEmailView> implements SuggestsPresenter {

    /** How long typing must pause before the entered name is checked. */
    private static final long CHECK_DELAY_MS = 500;

    public final VkEmailRequiredData data;

    /** Server answers per checked name, kept for the screen's lifetime. */
    public final AccessTokenCache cache;

    public State state;

    public InputStatus inputStatus = new InputStatus(false, null, false);

    public VkEmailRequiredData.AdsAcceptance adsAcceptance;

    /** The check in flight, or null. */
    public Disposable checkDisposable;

    public boolean isMailCreating;

    private final List<String> suggests = new ArrayList<>();

    public VkEnterEmailPresenter(VkEmailRequiredData data) {
        this.data = data;
        this.cache = new AccessTokenCache(data.accessToken);
        this.state = new State(data.username, null, false);
        this.adsAcceptance = data.adsAcceptance;
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.UNKNOWN;
    }

    @Override
    public void attachView(EnterEmailView view) {
        super.attachView(view);
        view.setEmail(state.email);
        updateView();
        addDisposable(view.getEmailChanges().subscribe(new EmailChangeConsumer(this)));
        addDisposable(view.getEmailChanges()
                .debounce(CHECK_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterStartConsumer(this)));
        addDisposable(view.getAdsChanges().subscribe(new AdsAcceptanceConsumer(this)));
    }

    /** Checks the entered name unless it was checked already or a check of it is running. */
    @Override
    public void onStart() {
        super.onStart();
        String username = state.email;
        if (state.isChecked || username.isEmpty()) {
            return;
        }
        Disposable running = checkDisposable;
        if (running != null) {
            running.dispose();
        }
        EmailCreationResponse cached = cache.tokenCache.get(username);
        if (cached != null) {
            checkDisposable = io.reactivex.rxjava3.core.Observable.just(cached)
                    .subscribe(new EmailCheckResultConsumer(this, username), new EmailCheckErrorConsumer(this, username));
        } else {
            checkDisposable = ApiRequest.toObservable(new CanCreateEmailRequest(username).addParam("access_token", cache.accessToken))
                    .doOnNext(new CacheStoreConsumer(cache, username))
                    .subscribe(new EmailCheckResultConsumer(this, username), new EmailCheckErrorConsumer(this, username));
        }
        addDisposable(checkDisposable);
    }

    public final void setState(State state) {
        this.state = state;
        InputStatus nextStatus = InputStatus.copy(inputStatus, false, state.error, false, 5);
        this.inputStatus = nextStatus;
        EnterEmailView view = this.view;
        if (view != null) {
            view.showInputStatus(nextStatus);
            view.setContinueButtonEnabled(isContinueEnabled());
        }
    }

    public final void updateView() {
        EnterEmailView view = this.view;
        if (view == null) {
            return;
        }
        view.showInputStatus(inputStatus);
        view.setContinueButtonEnabled(isContinueEnabled());
        view.setLoading(isMailCreating);
        if (adsAcceptance != VkEmailRequiredData.AdsAcceptance.HIDE) {
            view.setAdsAcceptance(adsAcceptance == VkEmailRequiredData.AdsAcceptance.ACCEPTED);
        }
    }

    /** The text shown under the field for a server reason; a blank reason means no error. */
    public final String formatError(String reason) {
        if (reason == null || reason.trim().isEmpty()) {
            return null;
        }
        return reason;
    }

    /** While the mailbox is being created the screen shows progress and continue is disabled. */
    public final void setMailCreating(boolean isMailCreating) {
        this.isMailCreating = isMailCreating;
        updateView();
    }

    /** Replaces the suggested names; null clears them. */
    public final void showSuggestions(List<String> suggestions) {
        suggests.clear();
        if (suggestions != null) {
            suggests.addAll(suggestions);
        }
        updateView();
    }

    /**
     * Continue: the mailbox is created under the entered name (with the data's token), with the news
     * consent when it was given. A refused name shows the server's reason and suggestions
     * (MailCreateResultConsumer), a failed request the error (MailCreateErrorConsumer); once it is
     * created, the sign-in that needed it resumes (AuthObservableMapper) and its result goes to the
     * auth callbacks (MailboxAuthObserver).
     */
    public final void onContinueClick() {
        String username = state.email;
        boolean acceptAds = adsAcceptance == VkEmailRequiredData.AdsAcceptance.ACCEPTED;
        addDisposable((Disposable) ApiRequest.toObservable(new CreateEmailRequest(username, acceptAds).addParam("access_token", cache.accessToken))
                .doOnSubscribe(disposable -> setMailCreating(true))
                .doOnError(new MailCreateErrorConsumer(this))
                .doOnNext(new MailCreateResultConsumer(this))
                .flatMap(new AuthObservableMapper(JalsaVelRepository.INSTANCE.authByState(context, resumedAuthState(), data.authMetaInfo)))
                .subscribeWith(new MailboxAuthObserver()));
    }

    /** The sign-in that needed the mailbox, resumed under the data's token (the grant email_token). */
    private VkAuthState resumedAuthState() {
        VkAuthState authState = new VkAuthState();
        authState.getCredentials().put("grant_type", "email_token");
        authState.getCredentials().put("email_token", data.accessToken);
        return authState;
    }

    /** A refused or failed mailbox was shown already (CreateException); a failed sign-in is shown. */
    private final class MailboxAuthObserver extends PresenterAuthObserver {
        @Override
        public void onError(Throwable e) {
            setMailCreating(false);
            if (e instanceof CreateException) {
                VKCLogger.e(e);
            } else {
                super.onError(e);
            }
        }
    }

    private boolean isContinueEnabled() {
        return state.isChecked && state.error == null && !isMailCreating;
    }

    @Override
    public void hideSuggests() {
        suggests.clear();
    }

    @Override
    public int getSuggestsCount() {
        return suggests.size();
    }

    /** A picked suggestion goes into the field; the edit then checks it like typed text. */
    @Override
    public void selectSuggest(int position) {
        EnterEmailView view = this.view;
        if (view != null && position >= 0 && position < suggests.size()) {
            view.setEmailSuggestion(suggests.get(position));
        }
    }

    @Override
    public void bindSuggest(SuggestHolder suggestHolder, int position) {
        ((SuggestsAdapter.SuggestViewHolder) suggestHolder).suggestText.setText(suggests.get(position));
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        InputStatus nextStatus = InputStatus.copy(inputStatus, hasFocus, null, false, 6);
        this.inputStatus = nextStatus;
        EnterEmailView view = this.view;
        if (view != null) {
            view.showInputStatus(nextStatus);
        }
    }

    /**
     * The entered name, the server's error for it (null when none) and whether the server has
     * answered for it.
     */
    public static final class State {
        public final String email;
        public final String error;
        public final boolean isChecked;

        public State(String email, String error, boolean isChecked) {
            this.email = email;
            this.error = error;
            this.isChecked = isChecked;
        }

        /** Each set bit of mask keeps the current value: 1 = email, 2 = error, 4 = isChecked. */
        public static State copy(State state, String email, String error, boolean isChecked, int mask) {
            Objects.requireNonNull(state);
            if ((mask & 1) != 0) {
                email = state.email;
            }
            if ((mask & 2) != 0) {
                error = state.error;
            }
            if ((mask & 4) != 0) {
                isChecked = state.isChecked;
            }
            return new State(email, error, isChecked);
        }
    }

    /** Mailbox creation failed; the error has already been shown. */
    public static final class CreateException extends Exception {
        public CreateException() {
            super("mailbox was not created");
        }
    }
}
