/*
 * Base type for all country-list row kinds; it declares no members.
 */
package app.auth.enterphone.countries;

public abstract class CountryListItem {
}
