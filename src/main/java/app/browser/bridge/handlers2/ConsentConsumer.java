package app.browser.bridge.handlers2;

import app.api.GroupApiImpl;
import app.superapp.bridge.ServiceLocator;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;

/**
 * Handles a yes/no result. True joins the group at once. False fetches the group by groupId and
 * hands the outcome to JoinGroupResultConsumer or JoinGroupErrorConsumer.
 */
public final class ConsentConsumer implements m.c.a.d.f {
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
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            joinGroupHandler.joinGroup();
            return;
        }
        m.c.a.c.a disposables = joinGroupHandler.getDisposables();
        if (disposables != null) {
            disposables.b(((GroupApiImpl) ServiceLocator.getApis().groupApi).getGroup(groupId).z(new JoinGroupResultConsumer(joinGroupHandler), new JoinGroupErrorConsumer(joinGroupHandler), m.c.a.e.b.a.c));
        }
    }
}
