/*
 * Callable that resolves the registration age range as a Pair of minimum and maximum. A null
 * country returns the host's limits; otherwise the minimum becomes 16 when the country code
 * appears in the countries_min_age_16.txt asset, and the maximum stays the host's. The list is
 * read on first use and cached in AgeRules.minAge16Countries only after a load with at least one
 * line.
 */
package auth;

import android.content.Context;

import com.vk.auth.enterphone.choosecountry.Country;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.sdk.auth.age.AgeRules;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

public final class MinAgeResolver implements Callable {
    public final AuthRegistrationHost host;
    public final Country country;

    public MinAgeResolver(AuthRegistrationHost host, Country country) {
        this.host = host;
        this.country = country;
    }

    @Override
    public final Object call() {
        AuthRegistrationHost host = this.host;
        Country country = this.country;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Context context = host.context;
        int minAge = host.minAge;
        int maxAge = host.maxAge;
        Intrinsics.checkNotNullParameter(context, "context");
        Pair pair;
        // Example: host limits of 14 and 100 give (16, 100) for a listed code and (14, 100) for an
        // unlisted or null country.
        if (country == null) {
            pair = new Pair<>(minAge, maxAge);
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            List countries = AgeRules.minAge16Countries;
            if (countries == null) {
                // Load the list once from the assets; an unreadable or empty list counts as no restriction
                try {
                    InputStream stream = context.getAssets().open("countries_min_age_16.txt");
                    Intrinsics.checkNotNullExpressionValue(stream, "assetManager.open(\"countries_min_age_16.txt\")");
                    ArrayList list = new ArrayList<>();
                    countries = list;
                    InputStreamReader streamReader = new InputStreamReader(stream);
                    BufferedReader reader;
                    if ((Object) streamReader instanceof BufferedReader) {
                        reader = (BufferedReader) (Object) streamReader;
                    } else {
                        reader = new BufferedReader(streamReader, 8192);
                    }
                    try {
                        // Each line is stored verbatim, so a code matches only when contains finds
                        // an equal string, including any surrounding whitespace.
                        for (Iterator<String> iterator = TextStreamsKt.readLines(reader).iterator(); iterator.hasNext();) {
                            String line = iterator.next();
                            list.add(line);
                        }
                    } catch (Throwable readError) {
                        // closeFinally closes the reader, attaching any close failure to
                        // readError, before the error is rethrown to the outer catch.
                        CloseableKt.closeFinally(reader, readError);
                        throw readError;
                    }
                    CloseableKt.closeFinally(reader, null);
                    if (list.isEmpty()) {
                        // An empty file is treated as a failure, so the list is not cached.
                        throw new Exception("List should not be empty");
                    }
                    AgeRules.minAge16Countries = countries;
                } catch (Throwable loadError) {
                    // Any failure yields an empty, uncached list: this call applies no 16 minimum
                    // and the next call reads the asset again.
                    countries = Collections.emptyList();
                    Intrinsics.checkNotNullExpressionValue(countries, "{\n            Collection\u2026yList<String>()\n        }");
                }
            }
            int age = countries.contains(country.code) ? 16 : minAge;
            pair = new Pair<>(age, maxAge);
        }
        return pair;
    }
}
