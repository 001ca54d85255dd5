/*
 * Maps the language of the device's default locale to one of the codes in SUPPORTED_LANGUAGES,
 * falling back to "en". Ukrainian and Kazakh ISO codes are first rewritten to the app's own codes.
 * For example, "uk" becomes "ua" and matches the second entry, while "de" matches nothing and
 * returns "en".
 */
package app.ui.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import kotlin.text.StringsKt;

public final class LanguageUtils
{

    public static final String getSupportedLanguage()
    {
        String lang;
        try {
            lang = Locale.getDefault().getLanguage();
            if (Intrinsics.areEqual("uk", lang))
                lang = "ua";
            if (Intrinsics.areEqual("kk", lang))
                lang = "kz";
            if (lang.length() < 2)
                lang = "en";
            String[] languages = SUPPORTED_LANGUAGES;
            int length = languages.length;
            for (int i = 0; i < length; i++)
            {
                String l = languages[i];
                Intrinsics.checkNotNullExpressionValue(lang, "l");
                // Entries are checked in array order and the first prefix match wins. The false
                // argument turns off ignoreCase, so the comparison is case-sensitive.
                if (!StringsKt.startsWith(lang, l, false))
                    continue;
                return l;
            }


        } catch (Exception  e) {
        }

        // Also reached when anything in the lookup throws.
        return  "en";
    }

    public static final String[] SUPPORTED_LANGUAGES = {"ru","ua", "en", "pt", "kz","es"};


}
