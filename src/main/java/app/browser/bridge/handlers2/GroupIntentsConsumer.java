package app.browser.bridge.handlers2;

import app.api.GroupApiImpl;
import app.network.dto.messages.AllowMessagesStatus;
import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The allowed check's answer: when the community may already send every intent of the request
 * (params), the page is answered allowed; else the group is loaded and the user asked
 * (CheckoutPresenter shows the dialog).
 */
public final class GroupIntentsConsumer implements Consumer<AllowMessagesStatus> {
    public final AllowMessagesFromGroupHandler handler;
    public final AllowMessagesFromGroupHandler.Params params;
    public final long groupId;

    public GroupIntentsConsumer(AllowMessagesFromGroupHandler handler, AllowMessagesFromGroupHandler.Params params, long groupId) {
        this.handler = handler;
        this.params = params;
        this.groupId = groupId;
    }

    @Override
    public void accept(AllowMessagesStatus status) {
        java.util.Set<String> allowed = new java.util.HashSet<>();
        for (app.launch.model.MessageIntentCodec intent : status.intents) {
            allowed.add(intent.intent);
        }
        boolean all = true;
        for (app.launch.model.MessageIntentCodec intent : params.intents) {
            all &= allowed.contains(intent.intent);
        }
        if (status.isAllowed && all) {
            handler.onAllowed();
            return;
        }
        CompositeDisposable disposables = handler.getDisposables();
        if (disposables != null) {
            disposables.add(((GroupApiImpl) ServiceLocator.getApi().hitCallbackInstance).getGroup(groupId)
                    .subscribe(new CheckoutPresenter(handler, status), new AllowMessagesErrorConsumer(handler)));
        }
    }
}
