/*
 * Handles a loaded group for the allow-messages request. It merges the request's intents with
 * those in the fetched status, opens the allow-messages dialog for that group, and logs a "show"
 * analytics event. The command's params must be set; when they are null, nothing is shown and
 * nothing is logged. The dialog's confirm and deny callbacks both receive the same command.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.browser.internal.commands.AllowMessagesIntentsCallback;
import com.vk.superapp.browser.internal.commands.AllowMessagesDenyAction;

import java.util.LinkedHashMap;

import app.browser.webview.stats.AnalyticsTracker;
import app.network.dto.messages.AllowMessagesStatus;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class CheckoutPresenter implements Consumer {
    public final AllowMessagesFromGroupHandler owner;
    public final AllowMessagesStatus status;

    public CheckoutPresenter(AllowMessagesFromGroupHandler allowMessagesFromGroupCommand, AllowMessagesStatus allowMessagesStatus) {
        this.owner = allowMessagesFromGroupCommand;
        this.status = allowMessagesStatus;
    }

    @Override
    public final void accept(Object obj) {
        AllowMessagesFromGroupHandler command = this.owner;
        AllowMessagesStatus status = this.status;
        WebGroup webGroup = (WebGroup) obj;
        AllowMessagesFromGroupHandler.Params params = command.params;
        if (params != null) {
            // Request intents come first and status intents after, and the LinkedHashMap keeps
            // that order. An intent listed in both is kept once, at its first position.
            Iterable intents = CollectionsKt.plus(params.intents, status.intents);
            // Sized from the merged count, or from 10 when the merged result is not a Collection.
            // Small counts give a capacity below 16, which is then raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(intents, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            // every merged intent starts out unchecked
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (Object next : intents) {
                linkedHashMap.put(next, Boolean.FALSE);
            }
            ServiceLocator.getDialogHelper().showAllowMessagesDialog(webGroup, linkedHashMap, new AllowMessagesIntentsCallback(command, webGroup), new AllowMessagesDenyAction(command));
            // Logged only after the dialog call returns, and only when a tracker is set.
            AnalyticsTracker analyticsTracker = command.analyticsTracker;
            if (analyticsTracker != null) {
                analyticsTracker.logEvent("allow_messages_from_group", "show");
            }
        }
    }
}
