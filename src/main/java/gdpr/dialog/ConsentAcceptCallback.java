package gdpr.dialog;

import android.app.Activity;

import ru.pelraro.mrgservice.MRGSGDPR;
import ru.pelraro.mrgservice.gdpr.MRGSGDPRImpl;
import ru.pelraro.mrgservice.utils.optional.Consumer;
import gdpr.model.Country2;

public class ConsentAcceptCallback implements Consumer {

    public final MRGSGDPRImpl gdprImpl;

    public final Activity activity;

    public final String locale;

    public ConsentAcceptCallback(
            final MRGSGDPRImpl gdprImpl,
            final Activity activity,
            final String locale
    ) {
        this.gdprImpl = gdprImpl;
        this.activity = activity;
        this.locale = locale;
    }

    @Override
    public void accept(final Object o) {
        // gdprImpl.country is set before the check, so it holds the code either way. A null country
        // goes to showAgreement, the same as a code that isGdprCountry accepts. Otherwise any
        // delegate is told false.
        final Country2 country = (Country2) o;
        if (country != null) {
            gdprImpl.country = country.country;
            if (gdprImpl.isGdprCountry(gdprImpl.country)) {
                gdprImpl.showAgreement(activity, locale);
            } else {
                final MRGSGDPR.MRGSGDPRDelegate delegate = gdprImpl.delegate;
                if (delegate != null) {
                    delegate.userHasAcceptedGDPR(false);
                }
            }
        } else {
            gdprImpl.showAgreement(activity, locale);
        }
    }
}
