package app.auth.phone;

import android.content.Context;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.vk.auth.enterphone.choosecountry.Country;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PhoneCountryHelper {

    public static volatile PhoneNumberUtil phoneUtil;

    public static final PhoneCountryHelper instance;

    /**
     * Returns the matched country, or null when none matches, paired with the normalized phone.
     * The phone loses the first phoneCode.length() characters only when a country matched.
     */
    public final Pair<Country, String> findMatchingCountry(Collection<Country> countries, String phone) {
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(phone, "phone");
        String normalizedPhone = PhoneNumberUtil.normalizeDigitsOnly(phone);

        List<Country> suitableCountries = new ArrayList<Country>();
        Iterator<Country> countryIterator = countries.iterator();

        while(countryIterator.hasNext()) {
            Country country = countryIterator.next();
            Intrinsics.checkNotNullExpressionValue(normalizedPhone, "normalizedPhone");
            // Every country passing J is collected first, so a shorter phoneCode that also matches does
            // not win just by coming earlier in the collection.
            if (StringsKt.startsWith(normalizedPhone, country.phoneCode, false)) {
                suitableCountries.add(country);
            }
        }

        // the country with the longest matching code wins
        Iterator<Country> suitableIterator = suitableCountries.iterator();
        Country country;
        if (!suitableIterator.hasNext()) {
            country = null;
        } else {
            country = suitableIterator.next();
            if (suitableIterator.hasNext()) {
                int maxMatchPrefixLen = country.phoneCode.length();

                do {
                    Country i = suitableIterator.next();
                    int prefixLen = i.phoneCode.length();
                    // Only a strictly longer phoneCode replaces the current pick, so ties keep the
                    // earliest country. Example: lengths 1, 3, 3 pick the first of the two 3s.
                    if (maxMatchPrefixLen < prefixLen) {
                        country = i;
                        maxMatchPrefixLen = prefixLen;
                    }
                } while(suitableIterator.hasNext());
            }
        }

        Country prefix = country;
        if (prefix != null) {
            Intrinsics.checkNotNullExpressionValue(normalizedPhone, "normalizedPhone");
            // Example: an 11-character normalized phone and a phoneCode of length 1 leave 10 characters.
            String withoutPrefix = normalizedPhone.substring(prefix.phoneCode.length());
            Intrinsics.checkNotNullExpressionValue(withoutPrefix, "(this as java.lang.String).substring(startIndex)");
            normalizedPhone = withoutPrefix;
        }

        return new Pair<>(prefix, normalizedPhone);
    }

    public final String formatPhoneNumber(Context context, String phone) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(phone, "phone");
        // Called only so the shared PhoneNumberUtil is created with the asset metadata loader
        // before the formatter is built.
        getPhoneUtil(context);
        // A fresh formatter on every call, so no typed state carries over between calls; clear is
        // therefore false.
        AsYouTypeFormatter formatter = phoneUtil.getAsYouTypeFormatter("");
        Intrinsics.checkNotNullExpressionValue(formatter, "getPhoneNumberUtil(conte\u2026getAsYouTypeFormatter(\"\")");
        return formatWithFormatter(phone, formatter, false);
    }

    /**
     * Only digits and '+' reach the formatter; other characters are skipped. An empty phone, or
     * one with none of these characters, returns "". When clear is set, clear() is called on the
     * formatter on every exit path.
     */
    public final String formatWithFormatter(String phone, AsYouTypeFormatter formatter, boolean clear) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(formatter, "formatter");
        String formatted = "";

        try {
            for(int position = 0; position < phone.length(); ++position) {
                char symbol = phone.charAt(position);
                if (Character.isDigit(symbol) || symbol == '+') {
                    try {
                        // A throw from inputDigit is treated like a null result. Feeding stops at the first
                        // rejected character.
                        formatted = formatter.inputDigit(symbol);
                    } catch (Throwable e) {
                        formatted = null;
                    }
                    if (formatted == null) {
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            if (clear) {
                try {
                    formatter.clear();
                } catch (Throwable ignored) {
                }
            }
            throw e;
        }

        // a rejected character leaves the input unformatted
        if (formatted == null) {
            if (clear) {
                formatter.clear();
            }
            return phone;
        }

        if (clear) {
            try {
                formatter.clear();
            } catch (Throwable ignored) {
            }
        }
        return formatted;
    }

    public final PhoneNumberUtil getPhoneUtil(Context context) {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // instance, and the second read under the lock stops two threads from both creating one.
        PhoneNumberUtil util = phoneUtil;
        if (util == null) {
            synchronized(this) {
                PhoneNumberUtil current = phoneUtil;
                if (current == null) {
                    PhoneCountryHelper.MetadataResourceLoader metadataResourceLoader = new PhoneCountryHelper.MetadataResourceLoader(context);
                    util = PhoneNumberUtil.createInstance(metadataResourceLoader);
                    Intrinsics.checkNotNull(util);
                    PhoneNumberUtil created = util;
                    Intrinsics.checkNotNullParameter(created, "instance");
                    // The library's own shared instance cannot be replaced from outside its package,
                    // so this helper keeps the one built with the asset metadata loader.

                    phoneUtil = created;
                    util = created;
                    return util;
                }

                util = current;
            }
        }

        return util;
    }

    static {
        PhoneCountryHelper helper = new PhoneCountryHelper();
        instance = helper;
    }

    public static final class MetadataResourceLoader implements MetadataLoader {
        public final Context appContext;

        public MetadataResourceLoader(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Keeps the application context rather than the one passed in, so the loader does not
            // hold on to an activity.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public InputStream loadMetadata(String metadataFileName) {
            Intrinsics.checkNotNullParameter(metadataFileName, "metadataFileName");
            InputStream stream;
            try {
                // The name from D and y is looked up under phone-metadata/ in the assets. Any
                // exception falls back to a classpath resource with the full name. That lookup
                // returns null when the resource is absent.
                String filenameOnly = (String) CollectionsKt.last(StringsKt.split(metadataFileName, new char[]{'/'}, false, 0));
                stream = this.appContext.getAssets().open("phone-metadata/" + filenameOnly);
            } catch (Exception e) {
                stream = this.getClass().getResourceAsStream(metadataFileName);
            }

            return stream;
        }
    }
}
