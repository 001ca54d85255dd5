/*
 * Handles the country list loaded for a phone number. It stops the button spinner, works out the
 * country for the phone, stores a new EnterLogin state and redraws the view. If the phone matched
 * a country in the list and the rest of the number passes the validity check, it also starts phone
 * validation and adds that subscription to the presenter's disposables.
 */
package app.auth.fastlogin.listeners;

import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.auth.main.JalsaVelSource;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.ui.fastlogin.VkFastLoginPresenter;
import com.vk.auth.ui.fastlogin.VkFastLoginState;
import com.vk.auth.ui.fastlogin.VkFastLoginView;
import com.vk.auth.utils.VkAuthPhone;

import app.auth.phone.PhoneCountryHelper;
import auth.signup.SignUpCallback;
import app.auth.utils.AuthCallbackDefaults;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Pair;

/** @noinspection ALL*/
public final class CountriesLoadedConsumer implements Consumer {
    public final VkFastLoginPresenter presenter;
    public final String phone;

    public CountriesLoadedConsumer(
            VkFastLoginPresenter presenter,
            String phone
    ) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public final void accept(Object value) {
        VkFastLoginPresenter presenter = this.presenter;
        String phone = this.phone;
        List countries = (List)value;
        ((VkFastLoginView)presenter.view).loadingButton.setLoading(false);
        PhoneCountryHelper helper = PhoneCountryHelper.instance;
        // The pair holds the matched country, or null if none matched, and the number part that
        // goes into VkAuthPhone and the validity check below.
        Pair<Country, String> match = helper.findMatchingCountry(countries, phone);
        // This is captured before the fallback below reassigns country. Validation must run only
        // for a real match in the list, never for a country taken from the fallback.
        boolean isMyMatchedCountryInList = match.getFirst() != null;
        Country country = match.getFirst();
        if (country == null) {
            // Fall back to the country of the phone being entered, then to the default one
            VkFastLoginState state = presenter.state;
            // Only an EnterLogin state carries a phone. Any other state, or an EnterLogin without
            // a phone, falls through to the presenter's default country.
            VkFastLoginState.EnterLogin enterLogin =
                    state instanceof VkFastLoginState.EnterLogin
                            ? (VkFastLoginState.EnterLogin)state
                            : null;
            country =
                    enterLogin != null && enterLogin.phone != null
                            ? enterLogin.phone.country
                            : null;
            if (country == null) {
                country = presenter.getDefaultCountry();
            }
        }

        VkAuthPhone authPhone =
                new VkAuthPhone(
                        country,
                        match.getSecond()
                );
        // The state is set before updateView, so the view draws the new phone and country.
        presenter.setState(
                new VkFastLoginState.EnterLogin(
                        authPhone,
                        true,
                        false,
                        false,
                        null,
                        0x1C
                )
        );
        presenter.updateView();
        // Both conditions must hold. For example, a valid number whose country was not in the list
        // fills the field but starts no validation.
        if (isMyMatchedCountryInList && AuthCallbackDefaults.isValidPhone(match.getSecond())) {
            String number = authPhone.getNumber();
            String formattedPhone = helper.formatPhoneNumber(presenter.context, phone);
            // A missing validation sid is passed as an empty string.
            String sid = presenter.validationSid;
            SignUpValidationScreenData.Phone screenData =
                    new SignUpValidationScreenData.Phone(number, formattedPhone, sid == null ? "" : sid, false);
            VkAuthMetaInfo currentMetaInfo = presenter.authMetaInfo;
            VkAuthMetaInfo metaInfo;
            // Without existing meta info, a new one with source BY_LOGIN is used. The boolean
            // passed below still records whether the presenter had meta info of its own.
            metaInfo = currentMetaInfo == null
                            ? new VkAuthMetaInfo(null, JalsaVelSource.BY_LOGIN)
                            : currentMetaInfo;
            AuthCallbackDefaults.addTo(
                    presenter.loginValidator
                            .validatePhone(
                                    screenData,
                                    metaInfo,
                                    presenter.authMetaInfo != null,
                                    SignUpCallback.SignUpCallbacks.EMPTY
                            ),
                    presenter.disposables
            );
        }

    }
}
