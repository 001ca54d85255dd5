/*
 * Caches a user agent string for the whole process in a static Optional. A call with no value yet
 * asks WebSettings for the default and, if that throws, falls back to the http.agent system
 * property. An absent result is kept as empty, so later calls try again.
 */
package app.gallery.loader;

import android.content.Context;
import android.webkit.WebSettings;

import app.service.Optional;
import ru.pelraro.mrgservice.MRGSLog;

public class UserAgentProvider {
    public static Optional<String> userAgent;

    static {
        Optional empty = Optional.EMPTY;
        userAgent = (Optional<String>) empty;
    }

    public static Optional<String> getUserAgent(Context context) {
        if (!userAgent.isPresent()) {
            try {
                userAgent = Optional.ofNullable(WebSettings.getDefaultUserAgent(context));
            } catch (Throwable th) {
                MRGSLog.vp("MRGSAdvertisingUtils.getUserAgent exception: " + th);
                userAgent = Optional.ofNullable(System.getProperty("http.agent"));
            }
        }
        return userAgent;
    }
}
