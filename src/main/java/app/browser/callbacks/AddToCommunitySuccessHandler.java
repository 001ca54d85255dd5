package app.browser.callbacks;

import com.my.mygamesapp.R;
import com.vk.superapp.js.bridge.events.EventNames;

import rentelix.response.AddToCommunityResult;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reports a successful add-to-community for the captured groupId and shows a confirmation message.
 */
public final class AddToCommunitySuccessHandler implements Consumer {
    public final AppActionContext actionContext;
    public final long groupId;

    public AddToCommunitySuccessHandler(AppActionContext actionContext, long groupId) {
        this.actionContext = actionContext;
        this.groupId = groupId;
    }

    @Override
    public final void accept(Object obj) {
        AppActionContext actionContext = this.actionContext;
        long groupId = this.groupId;
        Boolean success = (Boolean) obj;
        actionContext.presenter.sendEventSuccess(EventNames.AddToCommunity,
                new AddToCommunityResult(null, new AddToCommunityResult.Data((int) groupId, null, 2), 1));
        AlertDialogHelper helper = ServiceLocator.getDialogHelper();
        MessageUtils.showStringResource(actionContext.context, R.string.vk_apps_app_added_to_community,
                "context.getString(R.stri\u2026s_app_added_to_community)", helper);
    }
}
