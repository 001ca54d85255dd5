package i.q.b.validation.phone;

import app.superapp.bridge.AlertDialogHelper;
import com.vk.superapp.bridges.dto.VkAlertData;

/**
 * No-op alert callback for when neither an action nor a dismiss needs handling.
 */
public final class AlertDismissListener implements AlertDialogHelper.AlertCallback {
    @Override
    public void onAction(VkAlertData.Button data) {
        // Alert actions are ignored.
    }

    @Override
    public void onDismiss() {
        // Nothing to do on dismiss.
    }
}
