/*
 * Consumes a freshly loaded country list and matches it against the captured phone string with
 * PhoneCountryHelper.findMatchingCountry, which returns a country (possibly null) and the phone
 * text to keep. A matched country becomes the presenter's selectedCountry, is reported to
 * RegistrationFunnelsTracker as SELECT_COUNTRY_DONE and is shown on the view. The returned phone
 * text replaces both the presenter's phone field and the view's field, and phone validation starts
 * only when a country matched and that text is non-empty.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import app.auth.phone.PhoneCountryHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CountriesLoadedHandler implements Consumer {
    /**
     * Phone text captured when the handler was built; the match uses it, not the presenter's phone
     * field at the time the list arrives.
     */
    public final String phone;
    public final EnterPhonePresenter presenter;

    public CountriesLoadedHandler(String str, EnterPhonePresenter enterPhonePresenter) {
        this.phone = str;
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.phone;
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        EnterPhoneView enterPhoneView;

        List list = (List) obj;

        Intrinsics.checkNotNullParameter(str, "$phone");
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        PhoneCountryHelper phoneCountryHelper = PhoneCountryHelper.instance;

        Intrinsics.checkNotNullExpressionValue(list, "countries");
        Pair findMatchingCountry = phoneCountryHelper.findMatchingCountry(list, str);
        Country country = (Country) findMatchingCountry.getFirst();
        String matchedPhone = (String) findMatchingCountry.getSecond();

        if (country != null) {
            enterPhonePresenter.selectedCountry = country;
            String valueOf = String.valueOf(country.id);
            Intrinsics.checkNotNullParameter(valueOf, "countryId");
            // The funnel item holds the country id as text, e.g. id 7 is sent as "7", with the two
            // middle arguments left empty.
            SchemeStat.RegistrationFieldItem item = new SchemeStat.RegistrationFieldItem(SchemeStat.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME, "", "", valueOf);
            ArrayList<SchemeStat.RegistrationFieldItem> fields = new ArrayList<>();
            fields.add(item);
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.SELECT_COUNTRY_DONE, fields);

            enterPhoneView = enterPhonePresenter.view;
            if (enterPhoneView != null) {
                enterPhoneView.showSelectedCountry(country);
            }
        }

        // Runs even when no country matched, so the field always shows whatever text
        // findMatchingCountry returned.
        enterPhonePresenter.phone = matchedPhone;
        enterPhoneView = enterPhonePresenter.view;
        if (enterPhoneView != null) {
            enterPhoneView.setPhoneNumber(matchedPhone);
        }

        // Example: a matched country with an empty returned number skips validatePhone, and a null
        // country skips it whatever the number is.
        if (country != null && matchedPhone.length() > 0) {
            enterPhonePresenter.validatePhone(country, matchedPhone);
        }
    }
}
