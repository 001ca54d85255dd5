package com.vk.auth.enterphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.core.extensions.ViewExtKt;
import com.vk.registration.funnels.TrackingElement;
import com.vk.stat.scheme.SchemeStat;

import java.util.List;

import app.auth.enterphone.EnterPhoneView;
import app.registration.funnels.TrackingElementsSource;
import app.auth.silent.SignUpNavigator;
import app.rx.view.TextViewTextObservable;
import app.rx.view.ViewEvent;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Phone entry of the sign-up (written here from EnterPhonePresenter and EnterPhoneView): the
 * country button opens the chooser with the countries (the pick comes back to the presenter through
 * CountryRelayHolder), the phone field's edits go to the presenter (countrySelections, the view's
 * one event stream, which PhoneChangedHandler reads as the field's text changes) and continue asks
 * the server for a code. The sign-up navigator is set by the router before the screen is added.
 */
public final class EnterPhoneFragment extends BaseAuthFragment<EnterPhonePresenter> implements EnterPhoneView, TrackingElementsSource {

    public SignUpNavigator signUpNavigator;

    private Button countryButton;
    private EditText phoneInput;
    private View errorView;
    private View progressView;
    private View continueButton;

    @Override
    public EnterPhonePresenter createPresenter(Bundle savedInstanceState) {
        return new EnterPhonePresenter(new EnterPhonePresenterInfo.SignUp(), this.signUpNavigator);
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.VERIFICATION_ENTER_NUMBER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_auth_enter_phone_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.countryButton = view.findViewById(R.id.vk_enter_phone_country);
        this.phoneInput = view.findViewById(R.id.vk_enter_phone_input);
        this.errorView = view.findViewById(R.id.vk_enter_phone_error);
        this.progressView = view.findViewById(R.id.vk_enter_phone_progress);
        this.continueButton = view.findViewById(R.id.vk_enter_phone_continue);
        this.countryButton.setOnClickListener(v -> getPresenter().onChooseCountryClick());
        this.continueButton.setOnClickListener(v -> getPresenter().onContinueClick());
        getPresenter().attachView(this);
    }

    @Override
    public Observable<ViewEvent> countrySelections() {
        return new TextViewTextObservable(this.phoneInput);
    }

    @Override
    public void setLoading(boolean loading) {
        ViewExtKt.setVisibleOrGone(this.progressView, loading);
    }

    @Override
    public void setPhoneNumber(String phone) {
        if (!this.phoneInput.getText().toString().equals(phone)) {
            this.phoneInput.setText(phone);
        }
    }

    @Override
    public void showCountries(List<Country> countries) {
        ChooseCountryFragment.Companion.newInstance(countries).show(getParentFragmentManager(), "VkChooseCountry");
    }

    @Override
    public void showPhoneError() {
        ViewExtKt.setVisibleOrGone(this.errorView, true);
    }

    @Override
    public void showSelectedCountry(Country country) {
        this.countryButton.setText(country.name + " +" + country.phoneCode);
    }

    @Override
    public void setChooseCountryEnable(boolean enable) {
        this.countryButton.setEnabled(enable);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        this.continueButton.setEnabled(enabled);
    }

    /** The funnel's fields of the screen: the number typed (without its code) and the country's id. */
    @Override
    public List<Pair<TrackingElement.Registration, Function0<String>>> getTrackingElements() {
        EnterPhonePresenter presenter = getPresenter();
        return java.util.Arrays.asList(new Pair<>(TrackingElement.Registration.PHONE_NUMBER, () -> presenter.phone),
                new Pair<>(TrackingElement.Registration.SELECT_COUNTRY_NAME,
                        () -> presenter.selectedCountry == null ? "" : String.valueOf(presenter.selectedCountry.id)));
    }
}
