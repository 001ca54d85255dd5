package app.bridge.events;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import kotlin.Pair;
import org.json.JSONObject;

/**
 * The JavaScript bridge as its helpers see it: checks a method's access and sends its result.
 */
public interface BridgeMarker {
    boolean checkAccess(JsApiMethodType type, boolean allowed);

    void sendSuccessEvent(JsApiMethodType type, JSONObject data, String forwardMessage);

    void sendErrorEvent(JsApiMethodType type, VkAppsErrors.Client error, String entrypoint, Pair<Pair<String, String>, String> data, String forwardMessage);
}
