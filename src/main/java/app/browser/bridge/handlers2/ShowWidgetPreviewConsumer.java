/*
 * Receives the zipped pair built by ShowWidgetPreviewHandler, a widget preview JSON object and the
 * group it targets, and opens the widget preview dialog. The app, group and widget fields are
 * copied from the bridge request when the consumer is built. The dialog therefore shows the
 * requested values next to the fetched group name.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.api.dto.group.WebGroup;

import kotlin.Pair;

import org.json.JSONObject;

import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.ui.WidgetPreviewParams;
import io.reactivex.rxjava3.functions.Consumer;

public final class ShowWidgetPreviewConsumer implements Consumer {
    public final String appIcon;
    public final long appId;
    public final String appName;
    public final String code;
    public final long groupId;
    public final String type;

    public ShowWidgetPreviewConsumer(String appName, String appIcon, long appId, long groupId, String code, String type) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appId = appId;
        this.groupId = groupId;
        this.code = code;
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        Pair pair = (Pair) obj;
        // The first component is the preview JSON and the second the group, matching the order of
        // the Pair built in the zip.
        JSONObject json = (JSONObject) pair.component1();
        WebGroup webGroup = (WebGroup) pair.component2();
        AlertDialogHelper dialogHelper = ServiceLocator.getDialogHelper();
        // The preview reaches the dialog as JSON text, not as the object.
        String preview = json.toString();
        String groupName = webGroup.name;
        dialogHelper.showWidgetPreview(new WidgetPreviewParams(preview, this.appName, this.appIcon, groupName, this.appId, this.groupId, this.code, this.type), 113);
    }
}
