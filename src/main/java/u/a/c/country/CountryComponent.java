/*
 * Bundles an application context with a GdprVersionHandler created from that same context, for
 * shared use through the static instance field.
 */
package u.a.c.country;

import android.content.Context;

import gdpr.dialog.GdprVersionHandler;

public final class CountryComponent {

    public static volatile CountryComponent instance;

    public final Context context;
    public final GdprVersionHandler agreementSettings;

    public CountryComponent(Context context) {
        this.context = context;

        this.agreementSettings = new GdprVersionHandler(context);
    }
}
