/*
 * Contract for the enter-phone screen as its presenter sees it: it exposes country selection
 * events and accepts calls to show countries, the chosen country, loading state, phone text and
 * phone errors.
 */
package app.auth.enterphone;

import app.auth.ui.AuthView;
import app.rx.view.ViewEvent;
import com.vk.auth.enterphone.choosecountry.Country;

import java.util.List;
import io.reactivex.rxjava3.core.Observable;

public interface EnterPhoneView extends AuthView {
    Observable<ViewEvent> countrySelections();

    void setLoading(boolean loading);

    void setPhoneNumber(String phone);

    void showCountries(List<Country> countries);

    void showPhoneError();

    void showSelectedCountry(Country country);

    void setChooseCountryEnable(boolean enable);
}
