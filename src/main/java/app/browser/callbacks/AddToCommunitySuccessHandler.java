/*
 * Reports a successful add-to-community to the web app. It sends an AddToCommunity result carrying
 * the group id captured at construction, then shows the "app added to community" message through
 * the dialog helper from ServiceLocator.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;
import com.my.mygamesapp.R;
import com.vk.superapp.js.bridge.events.EventNames;

import rentelix.response.AddToCommunityResult;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class AddToCommunitySuccessHandler implements Consumer {
    public final VkBrowserView actionContext;
    public final long groupId;

    public AddToCommunitySuccessHandler(VkBrowserView actionContext, long groupId) {
        this.actionContext = actionContext;
        this.groupId = groupId;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView actionContext = this.actionContext;
        long groupId = this.groupId;
        Boolean success = (Boolean) obj;
        // groupId is narrowed from long to int for the result data, so an id above
        // Integer.MAX_VALUE wraps, e.g. 2147483648 becomes -2147483648.
        actionContext.presenter.sendResult(EventNames.AddToCommunity,
                new AddToCommunityResult(null, new AddToCommunityResult.Data((int) groupId, null, 2), 1));
        AlertDialogHelper helper = ServiceLocator.getDialogHelper();
        MessageUtils.showStringResource(actionContext.context, R.string.vk_apps_app_added_to_community,
                "context.getString(R.stri\u2026s_app_added_to_community)", helper);
    }
}
