/*
 * Holds a country code and region, which toString prints as Country{country='..', region='..'}.
 */
package gdpr.model;

public class Country2 {
    public String country;
    public String region;

    @Override
    public String toString() {
        final StringBuilder sb;
        sb = new StringBuilder("Country{country='");
        sb.append(country).append('\'').append(", region='");
        sb.append(region).append('\'').append('}');

        return sb.toString();
    }
}
