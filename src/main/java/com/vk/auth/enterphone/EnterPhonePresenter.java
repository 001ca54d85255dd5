package com.vk.auth.enterphone;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.SignUpRouter;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.registration.funnels.RegistrationFunnel;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import app.auth.enterphone.EnterPhoneErrorHandler;
import app.auth.enterphone.EnterPhoneView;
import app.auth.enterphone.PhoneValidationResultHandler;
import app.auth.enterphone.RequestStartedCounters;
import app.auth.enterphone.CounterDecrementOnComplete;
import app.auth.enterphone.CountriesConsumer;
import app.auth.enterphone.CountriesErrorHandler;
import app.auth.enterphone.CountriesListHandler;
import app.auth.enterphone.CountriesLoadedHandler;
import app.auth.enterphone.CountrySelectedHandler;
import app.auth.enterphone.PhoneChangedHandler;
import app.auth.enterphone.PhoneErrorHandler;
import app.auth.enterphone.countries.CountryRelayHolder;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import java.util.List;
import app.auth.silent.SignUpNavigator;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Presenter of the phone screen of sign-up and sign-in. It keeps the chosen country and the number
 * typed without its code, asks the server to send a code to the full number and, on success, opens
 * the code screen of the current flow (see PhoneValidationResultHandler).
 */
public class EnterPhonePresenter extends BaseAuthPresenter<EnterPhoneView> {

    public final EnterPhonePresenterInfo presenterInfo;

    public final SignUpNavigator signUpNavigator;

    /** The sign-up data; its country is the one the screen started with. */
    public final SignUpDataHolder countryHolder;

    public Country selectedCountry;

    /** The number as typed, without the country code. */
    public String phone = "";

    /** Phone requests in flight; the screen shows progress while there are any. */
    public int requestCounter;

    /** Phone requests sent since the last accepted number. */
    public int startedCounter;

    /** The account found behind the number, when a search told it; null otherwise. */
    public VkAuthProfileInfo phoneSearchResponse;

    public EnterPhonePresenter(EnterPhonePresenterInfo presenterInfo, SignUpNavigator signUpNavigator) {
        this.presenterInfo = presenterInfo;
        this.signUpNavigator = signUpNavigator;
        this.countryHolder = signUpNavigator.dataHolder;
        this.selectedCountry = countryHolder.getCountry();
    }

    @Override
    public AuthStatSender.Screen getScreen() {
        return AuthStatSender.Screen.PHONE;
    }

    public final SignUpNavigator getSignUpNavigator() {
        return signUpNavigator;
    }

    public final SignUpRouter getRouter() {
        return signUpNavigator.router;
    }

    public final void setRequestCounter(int requestCounter) {
        this.requestCounter = requestCounter;
        EnterPhoneView view = this.view;
        if (view != null) {
            view.setLoading(requestCounter > 0);
        }
        onPhoneChanged();
    }

    public final void setStartedCounter(int startedCounter) {
        this.startedCounter = startedCounter;
    }

    /** Submitting makes sense with a country, a number and no phone request running. */
    public final void onPhoneChanged() {
        EnterPhoneView view = this.view;
        if (view != null) {
            view.setSubmitEnabled(selectedCountry != null && !phone.isEmpty() && requestCounter == 0);
        }
    }

    /**
     * The number belongs to an account already (error 1004): the server's text is shown on the
     * screen; profile is the account when it is known.
     */
    public final void showExistingPhone(String phone, String sid, VkAuthProfileInfo profile, String text) {
        // With the account's profile known and an auth host around, its existing-profile screen opens
        // (password needed unless the phone was confirmed under a sid).
        if (profile != null && C() != null) {
            A().l = sid;
            y().openExistingProfile(new com.vk.auth.screendata.VkExistingProfileScreenData(phone, profile, sid == null));
            return;
        }
        // Else the busy-number dialog, the funnel's screen while it stands over the phone screen.
        EnterPhoneView view = this.view;
        if (view != null) {
            RegistrationFunnel.onProceedToVerificationBusyNumber();
            view.showActionDialog(null, text, context.getString(android.R.string.ok), null, null, null, true, null, () -> {
                RegistrationFunnel.onReturnFromVerificationBusyNumber();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    public final void hideProgress() {
        EnterPhoneView view = this.view;
        if (view != null) {
            view.setLoading(false);
        }
    }

    /** The number was accepted: the count of attempts starts over. */
    public final void resetState() {
        setStartedCounter(0);
    }

    /** Asks the server to send a code to the country code followed by the typed number. */
    public final void validatePhone(Country country, String phoneWithoutCode) {
        String fullPhone = country.phoneCode + phoneWithoutCode;
        Disposable disposable = VkClientAuthLib.INSTANCE.getSignUpModel()
                .validatePhone(null, fullPhone, false, false)
                .doOnSubscribe(new RequestStartedCounters(this))
                .doFinally(new CounterDecrementOnComplete(this))
                .subscribe(new PhoneValidationResultHandler(this, country, fullPhone),
                        new EnterPhoneErrorHandler(this, country, fullPhone, phoneWithoutCode));
        addDisposable(disposable);
    }

    /** False until the first view is attached (the stored phone is matched only then). */
    public boolean attachedOnce;

    /**
     * Shows the chosen country, follows the phone field's edits (the view's event stream) and the
     * chooser's picks, and loads the countries: the chooser is enabled for more than one, and on the
     * first attach a phone carried into the sign-up is matched to its country and sent.
     */
    @Override
    public void attachView(EnterPhoneView view) {
        super.attachView(view);
        if (selectedCountry != null) {
            view.showSelectedCountry(selectedCountry);
        }
        String stored = attachedOnce ? null : countryHolder.getPhone();
        attachedOnce = true;
        Observable<List<Country>> countries = countries().doOnNext(new CountriesListHandler(this));
        viewDisposables.add(stored != null && !stored.isEmpty()
                ? countries.subscribe(new CountriesLoadedHandler(stored, this), new CountriesErrorHandler(this))
                : countries.subscribe(Functions.emptyConsumer(), new CountriesErrorHandler(this)));
        viewDisposables.add(view.countrySelections().subscribe(new PhoneChangedHandler(this)));
        viewDisposables.add(CountryRelayHolder.selectedCountries.asObservable().subscribe(new CountrySelectedHandler(this)));
    }

    /** The subscriptions of the attached view, dropped with it. */
    public final CompositeDisposable viewDisposables = new CompositeDisposable();

    @Override
    public void detachView() {
        viewDisposables.clear();
        super.detachView();
    }

    /** The country button: the chooser opens with the countries. */
    public final void onChooseCountryClick() {
        addDisposable(countries().subscribe(new CountriesConsumer(this), new PhoneErrorHandler(this)));
    }

    /** Continue: a code is asked for the chosen country's number. */
    public final void onContinueClick() {
        validatePhone(selectedCountry, phone);
    }

    /** The phone countries of the resource list (as the sheet and the identity card read them). */
    public final Observable<List<Country>> countries() {
        return Observable.fromCallable(() -> i.q.b.a0.a.INSTANCE.b(context));
    }
}
