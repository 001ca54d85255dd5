/*
 * Builds, once when the class is loaded, a map from an OAuth service to a function that creates a
 * silent-auth info source from a Context. It starts from the set of supported services and keeps
 * those whose classes OAuthServiceSupport can load. Each kept service is then mapped to its
 * creator. The providers HashMap is created empty and nothing in this code fills it.
 */
package app.auth.oauth;

import android.content.Context;

import app.jalsavel.task.JalsaVelSource2;

import com.vk.auth.oauth.MailJalsaVelInfoProviderCreator;
import com.vk.auth.oauth.VkOAuthService;
import com.vk.superapp.core.utils.VKCLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.collections.SetsKt;

public final class SilentInfoProviderRegistry {
    public static final SilentInfoProviderRegistry INSTANCE;
    public static final HashMap<VkOAuthService, JalsaVelSource2> providers;
    public static final Set<VkOAuthService> supportedServices;
    public static final Map<VkOAuthService, Function1<Context, JalsaVelSource2>> silentInfoCreators;

    static {
        VkOAuthService service = VkOAuthService.MAILRU;
        INSTANCE = new SilentInfoProviderRegistry();
        providers = new HashMap<>(1);
        // MAILRU is the only supported service, so at most one creator can ever be registered.
        supportedServices = SetsKt.setOf(service);
        Map map = new LinkedHashMap<>();
        // Only services whose implementation classes are present get a creator
        ArrayList list = new ArrayList<>();
        Iterator<VkOAuthService> iterator = supportedServices.iterator();
        while (iterator.hasNext()) {
            VkOAuthService next = iterator.next();
            OAuthServiceSupport support = OAuthServiceSupport.INSTANCE;
            // This check loads the mail helper class, so its static initializer may run while this
            // registry is being initialized.
            if (OAuthServiceSupport.isServiceAvailable(next)) {
                list.add(next);
            }
        }
        // Filtering into a list first means the switch below sees only services whose classes
        // loaded.
        for (VkOAuthService available : (ArrayList<VkOAuthService>) list) {
            switch (available) {
                case MAILRU: {
                    // The key is the local MAILRU constant, which here equals the loop value.
                    map.put(service, MailJalsaVelInfoProviderCreator.INSTANCE);
                    break;
                }
                // A service added to supportedServices without a case of its own is logged and
                // left out of the map rather than failing class initialization.
                default: {
                    String message = "Unknown provider " + available;
                    VKCLogger.e(message);
                    break;
                }
            }
        }
        // If the mail helper class is missing the map stays empty, and a lookup for MAILRU returns
        // null.
        silentInfoCreators = map;
    }
}
