/*
 * Decides whether an OAuth service can be used by loading a class name fixed for that service. The
 * static map links four services to one class name each. isServiceAvailable returns false for any
 * service outside the map and otherwise asks isClassAvailable, which reports whether Class.forName
 * succeeds.
 */
package app.auth.oauth;

import com.vk.auth.oauth.VkOAuthService;

import java.util.Map;

import kotlin.Pair;
import kotlin.Result;


import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.ResultKt;

public final class OAuthServiceSupport {
    public static final OAuthServiceSupport INSTANCE = null;
    // A service is usable only when its implementation class is on the classpath
    public static final Map<VkOAuthService, String> serviceClassNames;

    static {
        Pair[] pairs = new Pair[4];
        VkOAuthService service = VkOAuthService.MAILRU;
        pairs[0] = new Pair<>(service, "com.vk.oauth.mail.VkMailOAuthHelper");
        VkOAuthService service1 = VkOAuthService.OK;
        pairs[1] = new Pair<>(service1, "com.vk.oauth.ok.VkOkAuthActivity");
        VkOAuthService service2 = VkOAuthService.SBER;
        pairs[2] = new Pair<>(service2, "com.vk.auth.oauth.sber.VkSberOauthManager");
        VkOAuthService service3 = VkOAuthService.ESIA;
        pairs[3] = new Pair<>(service3, "com.vk.auth.oauth.esia.VkEsiaOauthManager");
        // MAILRU, OK, SBER and ESIA are the only keys, so a lookup for any other constant returns
        // null and the service counts as unavailable.
        serviceClassNames = MapsKt.mapOf(pairs);
    }

    public static final boolean isClassAvailable(String name) {
        Object result;
        try {
            // Class.forName with one argument also initializes the class, so the first check for a
            // present service runs that class's static initializer.
            Class.forName(name);
            result = Boolean.TRUE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Boolean fallback = Boolean.FALSE;
        // Success yields TRUE; a caught failure is stored as a Result.Failure and replaced by
        // FALSE, so this method does not throw for a name it cannot load.
        return (Boolean) (result instanceof Result.Failure ? fallback : result);
    }

    public static final boolean isServiceAvailable(VkOAuthService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        String className = serviceClassNames.get(service);
        if (className == null) {
            return false;
        }
        return isClassAvailable(className);
    }
}
