/*
 * Consumer for a country emitted by the picking stream; it writes the pick into the presenter,
 * sends it to the registration funnel, updates the view and hands control back to the presenter's
 * phone-change handling.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;
import com.vk.auth.enterphone.choosecountry.Country;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CountrySelectedHandler implements Consumer {
    public final EnterPhonePresenter presenter;

    public CountrySelectedHandler(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        // The cast assumes the stream emits Country objects; any other element type fails with a
        // ClassCastException.
        Country country = (Country) obj;

        // Stores and shows the choice and re-checks the number in the field. Unlike
        // CountriesLoadedHandler, it does not start phone validation.
        enterPhonePresenter.selectedCountry = country;
        // The field item takes string values, so the numeric id is converted first, e.g. 42
        // becomes "42".
        String valueOf = String.valueOf(country.id);
        Intrinsics.checkNotNullParameter(valueOf, "countryId");
        RegistrationFunnelsTracker registrationFunnelsTracker = RegistrationFunnelsTracker.INSTANCE;
        SchemeStat.TypeRegistrationItem.EventType eventType = SchemeStat.TypeRegistrationItem.EventType.SELECT_COUNTRY_DONE;
        SchemeStat.RegistrationFieldItem.Name name = SchemeStat.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME;
        // Only the name and the id value carry data; the two empty strings fill the item's
        // remaining arguments.
        SchemeStat.RegistrationFieldItem item = new SchemeStat.RegistrationFieldItem(name, "", "", valueOf);
        ArrayList<SchemeStat.RegistrationFieldItem> fields = new ArrayList<>();
        fields.add(item);

        registrationFunnelsTracker.trackEvent(eventType, fields);

        EnterPhoneView enterPhoneView = enterPhonePresenter.view;
        if (enterPhoneView != null) {
            enterPhoneView.showSelectedCountry(country);
        }
        // Called after selectedCountry is stored, so anything onPhoneChanged reads from that field
        // already holds the new country.
        enterPhonePresenter.onPhoneChanged();
    }
}
