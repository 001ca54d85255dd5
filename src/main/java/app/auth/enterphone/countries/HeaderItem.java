/*
 * Stateless header row, shared as one INSTANCE and placed above filtered results.
 */
package app.auth.enterphone.countries;

public final class HeaderItem extends CountryListItem {

    public static final HeaderItem INSTANCE = new HeaderItem();

}
