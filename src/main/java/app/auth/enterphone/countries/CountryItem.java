/*
 * List entry wrapping one Country; the constructor rejects null, so every entry has a country to
 * show and filter.
 */
package app.auth.enterphone.countries;

import com.vk.auth.enterphone.choosecountry.Country;

public final class CountryItem extends CountryListItem {
    public final Country country;

    public CountryItem(Country country) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(country, "country");
        this.country = country;
    }
}
