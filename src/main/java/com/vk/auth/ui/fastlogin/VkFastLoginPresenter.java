package com.vk.auth.ui.fastlogin;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.my.mygamesapp.R;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.oauth.VkOAuthService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.auth.enterphone.countries.CountryRelayHolder;
import app.auth.fastlogin.listeners.ChooseCountryConsumer;
import app.auth.fastlogin.listeners.CountryListConsumer;
import app.auth.fastlogin.listeners.CountrySelectedConsumer;
import app.auth.fastlogin.listeners.EmptyLoginCheckConsumer;
import app.auth.fastlogin.listeners.ErrorDisplayConsumer;
import app.auth.fastlogin.listeners.FastLoginViewContract;
import app.auth.fastlogin.listeners.JalsaVelCallbackAdapter;
import app.auth.fastlogin.listeners.LoadUsersCallable;
import app.auth.fastlogin.listeners.LoadingToggleConsumer;
import app.auth.fastlogin.listeners.ResultInstancePredicate;
import app.auth.fastlogin.listeners.SilentUsersErrorHandler;
import app.auth.fastlogin.listeners.SilentUsersInfoMapper;
import app.auth.fastlogin.listeners.StateUpdateConsumer;
import app.jalsavel.task.CachedJalsaVelInfoSource;
import app.jalsavel.task.SuperappApi;
import app.network.monitor.NetworkManager;
import auth.phone.ActivityValidatePhoneRouter;
import auth.phone.ValidatePhonePresenter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Presenter of {@link VkFastLoginView}: keeps the fast-login state and the options the sheet was
 * opened with, loads the silent-auth users into it and redraws the view. The click and text
 * listeners of the view read and change these fields directly.
 */
public final class VkFastLoginPresenter {
    public final Context context;
    public final FastLoginViewContract view;
    public final VkFastLoginView.RouterImpl router;
    /** Every request started from the view; cleared when the view is detached. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** Silent-auth accounts found now on the device. */
    public final SuperappApi superappApi;
    /** The same accounts as last loaded, kept between screens; cleared once a user is picked. */
    public final SuperappApi superappApiCache;
    public final VkJalsaVelHandler jalsaVelHandler;
    /** Starts phone validation for an entered phone or a login that needs one. */
    public final ValidatePhonePresenter loginValidator;

    public VkFastLoginState state = VkFastLoginState.UsersLoading.INSTANCE;
    /** The state before the last reload, restored from when the new users are known. */
    public VkFastLoginState savedState;
    public VkFastLoginView.Callback callback;
    public VkAuthMetaInfo authMetaInfo;
    public VkOAuthService secondaryAuthService;
    public List<VkOAuthService> externalServices = Collections.emptyList();
    public Country preFillCountry;
    public String preFillPhoneWithoutCode;
    public String validationSid;
    public boolean isEmailAvailable;
    public String loginSource;
    public VkFastLoginContract.ToolbarMode toolbarMode = VkFastLoginContract.ToolbarMode.VKC_LOGO;
    public String providedPhone;
    public String providedFullName;
    public String providedAvatar;
    public boolean alternativeAuthOpened;

    public VkFastLoginPresenter(VkFastLoginView view) {
        this.context = view.getContext();
        this.view = view;
        this.router = new VkFastLoginView.RouterImpl(view);
        this.superappApi = VkClientAuthLib.INSTANCE.getAnalyticsHandler();
        this.superappApiCache = new CachedJalsaVelInfoSource(superappApi);
        this.jalsaVelHandler = new VkJalsaVelHandler(view.getActivity(), new JalsaVelCallbackAdapter(this));
        this.loginValidator = new ValidatePhonePresenter(view, new ActivityValidatePhoneRouter(context, false, null));
    }

    public void setState(VkFastLoginState state) {
        this.state = state;
    }

    /** Shows the current state and fills the inputs of an EnterLogin state. */
    public void updateView() {
        VkFastLoginView fastLoginView = (VkFastLoginView) view;
        fastLoginView.showState(state);
        if (state instanceof VkFastLoginState.EnterLogin) {
            VkFastLoginState.EnterLogin enterLogin = (VkFastLoginState.EnterLogin) state;
            view.setPhoneWithoutCode(enterLogin.phone.number);
            view.setLogin(enterLogin.login);
            onInputChanged(enterLogin.isEmailAvailable ? enterLogin.login : enterLogin.phone.number);
        } else {
            view.setContinueButtonEnabled(!(state instanceof VkFastLoginState.UsersLoading));
        }
    }

    /** Continue is enabled once the entered phone or login is not empty. */
    public void onInputChanged(String text) {
        view.setContinueButtonEnabled(text.length() > 0);
    }

    /**
     * Loads the silent-auth users off the main thread and moves to the state they give.
     * forceReload asks the providers again even when users are already shown; showLoading shows
     * the loading state meanwhile. A failed load counts as no users (EmptyErrorMapper): the phone
     * or login entry.
     */
    public void loadUsers(boolean forceReload, boolean showLoading) {
        if (!(state instanceof VkFastLoginState.UsersLoading)) {
            savedState = state;
        }
        disposables.add(Observable.fromCallable(new LoadUsersCallable(forceReload, state, this))
                .subscribeOn(Schedulers.io())
                .doOnError(SilentUsersErrorHandler.INSTANCE)
                .onErrorReturn(app.auth.fastlogin.listeners.EmptyErrorMapper.instance)
                .map(new SilentUsersInfoMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new LoadingToggleConsumer(showLoading, this))
                .subscribe(new StateUpdateConsumer(this), new ErrorDisplayConsumer(this)));
    }

    /** Loads the users and, each time the network comes back, reloads them while nothing is entered. */
    public void onAttach() {
        loadUsers(false, true);
        disposables.add(NetworkManager.statusSubject.skip(1)
                .filter(new ResultInstancePredicate<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyLoginCheckConsumer(this), SilentUsersErrorHandler.INSTANCE));
        disposables.add(countries().subscribe(new CountryListConsumer(this), SilentUsersErrorHandler.INSTANCE));
        disposables.add(CountryRelayHolder.selectedCountries.asObservable()
                .subscribe(new CountrySelectedConsumer(this), SilentUsersErrorHandler.INSTANCE));
    }

    /** The country button: the chooser opens with the phone countries. */
    public void onChooseCountryClick() {
        disposables.add(countries().subscribe(new ChooseCountryConsumer(this), SilentUsersErrorHandler.INSTANCE));
    }

    /** The phone countries, from the resource list (entries "id|code|ISO|name"). */
    public Observable<List<Country>> countries() {
        return Observable.fromCallable(() -> {
            List<Country> countries = new ArrayList<>();
            for (String entry : context.getResources().getStringArray(R.array.vk_auth_countries)) {
                String[] parts = entry.split("\\|");
                countries.add(new Country(Integer.parseInt(parts[0]), parts[1], parts[2], parts[3]));
            }
            return countries;
        });
    }

    public void onDetach() {
        disposables.clear();
    }

    /** The country given to the sheet, else the one of the device's region. */
    public Country getDefaultCountry() {
        if (preFillCountry != null) {
            return preFillCountry;
        }
        Locale locale = Locale.getDefault();
        int phoneCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(locale.getCountry());
        return new Country(0, String.valueOf(phoneCode), locale.getCountry(), locale.getDisplayCountry());
    }

    /**
     * UI entries for the users remembered from the last load. They are shown only when no
     * silent-auth user is found now, since the fresh ones already cover them.
     */
    public List<VkJalsaVelUiInfo> buildUsers(List<com.vk.jalsavel.JalsaVelInfo> cachedInfos, boolean hasSilentUsers) {
        List<VkJalsaVelUiInfo> users = new ArrayList<>();
        if (!hasSilentUsers) {
            for (com.vk.jalsavel.JalsaVelInfo info : cachedInfos) {
                users.add(new VkJalsaVelUiInfo(info, null, 0, null));
            }
        }
        return users;
    }
}
