/*
 * Handles a Boolean emission in the group-join flow. A true value calls joinGroup on the handler
 * straight away. A false value fetches the group by groupId and sends its result to
 * JoinGroupResultConsumer and its error to JoinGroupErrorConsumer.
 */
package app.browser.bridge.handlers2;

import app.api.GroupApiImpl;
import app.superapp.bridge.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class ConsentConsumer implements Consumer {
    public final long groupId;
    public final JoinGroupHandler joinGroupHandler;

    public ConsentConsumer(JoinGroupHandler joinGroupHandler, long groupId) {
        super();
        this.joinGroupHandler = joinGroupHandler;
        this.groupId = groupId;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        JoinGroupHandler joinGroupHandler = this.joinGroupHandler;
        long groupId = this.groupId;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(joinGroupHandler, "this$0");
        // A null emission fails this check, so the unboxing below only ever sees a non-null
        // Boolean.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            joinGroupHandler.joinGroup();
            return;
        }
        CompositeDisposable disposables = joinGroupHandler.getDisposables();
        // Without a disposable container, the group fetch is skipped and this method sends nothing
        // for a false value.
        if (disposables != null) {
            // Adding the subscription to the handler's container ties its lifetime to the disposal
            // of that container.
            disposables.add(((GroupApiImpl) ServiceLocator.getApi().hitCallbackInstance).getGroup(groupId).subscribe(new JoinGroupResultConsumer(joinGroupHandler), new JoinGroupErrorConsumer(joinGroupHandler), Functions.EMPTY_ACTION));
        }
    }
}
