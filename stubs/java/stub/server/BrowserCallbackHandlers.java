// Part of the stand-in API server (LocalApiServer): the calls behind a mini app's menu and boxes
// (its place in the user's menu). State is kept per server, per app and user.
package stub.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * apps.addToMenu (the app goes into the user's menu; answers 1), apps.removeFromMenu (answers 1
 * when it was there, 0 when not). Both need a signed-in user and app_id.
 */
public final class BrowserCallbackHandlers {
    /** "appId/userId" of the apps in a user's menu */
    private final Set<String> menu = ConcurrentHashMap.newKeySet();

    /** Whether the app is in the user's menu (what a test checks). */
    public boolean inMenu(long appId, long userId) {
        return menu.contains(appId + "/" + userId);
    }

    Object call(String name, Map<String, String> p, Long userId) throws LocalApiServer.ApiError {
        switch (name) {
            case "apps.addToMenu":
                menu.add(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId));
                return 1;
            case "apps.removeFromMenu":
                return menu.remove(LocalApiServer.required(p, "app_id") + "/" + LocalApiServer.signedIn(userId)) ? 1 : 0;
            default:
                return null;
        }
    }
}
