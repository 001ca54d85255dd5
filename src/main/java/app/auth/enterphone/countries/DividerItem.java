/*
 * Stateless divider row; the single shared INSTANCE serves every occurrence.
 */
package app.auth.enterphone.countries;

public final class DividerItem extends CountryListItem {

    public static final DividerItem INSTANCE = new DividerItem();

}
