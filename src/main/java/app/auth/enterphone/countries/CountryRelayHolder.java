/*
 * Process-wide static holder publishing selected countries; every user of the class shares this
 * one instance.
 */
package app.auth.enterphone.countries;

import app.rx.view.PublishSubjectHolder;
import com.vk.auth.enterphone.choosecountry.Country;

public final class CountryRelayHolder {
    public static final PublishSubjectHolder<Country> selectedCountries = new PublishSubjectHolder<>();

}
