/*
 * Receives the list of communities the user administers and picks the next step of the
 * add-to-community flow. With an empty list, it tells the user there are none and sends an
 * AddToCommunity failure to the web app. Otherwise it opens the community picker with that list.
 */
package app.browser.callbacks;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.js.bridge.events.EventNames;

import java.util.List;

import rentelix.response.AddToCommunityFailed;
import app.bridge.events.BridgeResultFactory;
import app.browser.view.BrowserPresenter;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class AdminCommunitiesHandler implements Consumer {
    public final VkBrowserView browserView;

    public AdminCommunitiesHandler(VkBrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        List communities = (List) obj;
        // For an empty list the message is shown first, and the failure result, built with a null
        // cause, follows.
        if (communities.isEmpty()) {
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            MessageUtils.showStringResource(browserView.context, R.string.vk_apps_empty_admin_communities,
                    "context.getString(R.stri\u2026_empty_admin_communities)", helper);
            BrowserPresenter presenter = browserView.presenter;
            EventNames names = EventNames.AddToCommunity;
            presenter.sendRequest(names,
                    new AddToCommunityFailed(null, BridgeResultFactory.INSTANCE.buildWebErrorResult(names, presenter, null), 1));
        }
        // The two checks are exclusive, so exactly one branch runs for each list; a null list
        // would throw at the first isEmpty call.
        if (!communities.isEmpty()) {
            ServiceLocator.getDialogHelper().showCommunityPicker(communities, 106);
        }
    }
}
