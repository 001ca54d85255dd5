/*
 * Turns VK Bridge method calls into stat events for one mini app or game. reportVkBridgeError
 * builds a common bridge item from the method name, app id and referrer, and adds an error item
 * when the response JSON has a recognised error_type. reportAction wraps that payload, or any
 * other, in a TypeAction and sends it through Stat on the screen picked by app.isGame.
 */
package app.browser.webview.stats;

import com.vk.stat.Stat;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import stats.event.ScreenEvent;
import stats.event.StatEvent;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

public final class BridgeStatsReporter {

    public final WebApiApplication app;

    /**
     * The constructor does not check this for null, so it may be null; it goes as-is into every
     * bridge event.
     */
    public final String referrer;

    public BridgeStatsReporter(final WebApiApplication app, final String referrer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.referrer = referrer;
    }
    public final void reportAction(final SchemeStat.TypeAction.Payload item) {
       // Events go to the GAME screen when app.isGame is true and to MINI_APP otherwise.
       final Stat stat = Stat.INSTANCE;
       final boolean isGame = this.app.isGame;
       final SchemeStat.EventScreen screen = isGame ? SchemeStat.EventScreen.GAME : SchemeStat.EventScreen.MINI_APP;
       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
       final SchemeStat.TypeAction action = SchemeStat.TypeAction.fromPayload(item);
       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screen, "screen");
       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
       final StatEvent event = new ScreenEvent(screen, action);
       event.enabled = false;
       stat.sendEvent(event, false, false);
    }

    /**
     * data is optional: with null, or with an error_type that matches none of the searched types,
     * item stays null, and the event's flag argument item == null is then true.
     */
    public final void reportVkBridgeError(String methodName, JSONObject data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(methodName, "methodName");
        SchemeStat.VkbridgeErrorItem.Type type;
        SchemeStat.VkbridgeErrorItem item = null;
        if(data != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            VkAppsErrors.ErrorTypes errorTypes = null;
            int errorData;
            // optString gives an empty string for a missing key, so the length check skips the
            // type lookup.
            String errorType = data.optString("error_type");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorType, "type");
            if(errorType.length() > 0) {
                VkAppsErrors.ErrorTypes[] values = VkAppsErrors.ErrorTypes.values();
                // Only the first three ErrorTypes are searched, matched on getValue(), so the enum
                // must have at least three constants.
                for (int i = 0; i < 3; i++) {
                    if(kotlin.jvm.internal.Intrinsics.areEqual(values[i].getValue(), errorType)) {
                        errorTypes = values[i];
                        break;
                    }
                }
            }
            if(errorTypes != null) {
                // Maps the error category to its type in the stat scheme.
                switch (errorTypes.ordinal()) {
                    case 0:
                        type = SchemeStat.VkbridgeErrorItem.Type.CLIENT_ERROR;
                        break;
                    case 1:
                        type = SchemeStat.VkbridgeErrorItem.Type.API_ERROR;
                        break;
                    case 2:
                        type = SchemeStat.VkbridgeErrorItem.Type.AUTH_ERROR;
                        break;
                    // Not reached for a type found above, since the loop only yields ordinals 0, 1
                    // or 2.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                VkAppsErrors.Client unknownError = VkAppsErrors.Client.UNKNOWN_ERROR;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
                // The code falls back to UNKNOWN_ERROR's code when error_data is missing or has no
                // error_code; for example, error_data {"error_code": 5} gives 5.
                JSONObject optJSONObject = data.optJSONObject("error_data");
                if(optJSONObject == null) {
                    errorData = unknownError.getCode();
                } else {
                    errorData = optJSONObject.optInt("error_code", unknownError.getCode());
                }
                item = new SchemeStat.VkbridgeErrorItem(type, errorData);
            }
        }
        final SchemeStat.TypeVkBridge.Type type2 = SchemeStat.TypeVkBridge.Type.TYPE_VK_BRIDGE_COMMON_ITEM;
        // app.id is narrowed to int, so larger values wrap. For example, 4294967301 (2^32 + 5)
        // becomes 5.
        final SchemeStat.TypeAction.Payload payload = new SchemeStat.TypeVkBridge(
                new SchemeStat.TypeVkBridgeCommonItem(methodName, (int) app.id, referrer, item == null, item),
                type2);
        // Passing through reportAction puts bridge events on the same GAME or MINI_APP screen as
        // any other action.
        reportAction(payload);
    }
}
