package app.browser.bridge.handlers2;

import com.vk.superapp.api.dto.group.WebGroupShortInfo;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.bridge.ServiceLocator;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * LEAVE_GROUP once the community is loaded: the user who is no member gets INVALID_PARAMS;
 * a member is asked to confirm leaving (GetGroupInfoAction leaves, DenyLeaveGroupCallback declines).
 */
public final class GetGroupInfoSuccessConsumer implements Consumer<WebGroupShortInfo> {
    public final LeaveGroupHandler owner;

    public GetGroupInfoSuccessConsumer(LeaveGroupHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(WebGroupShortInfo info) {
        if (info.isMember == 0) {
            if (owner.bridge != null) {
                owner.bridge.sendError(JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.INVALID_PARAMS);
            }
            return;
        }
        ServiceLocator.getDialogHelper().showLeaveGroup(info, new GetGroupInfoAction(owner, info), new DenyLeaveGroupCallback(owner));
    }
}
