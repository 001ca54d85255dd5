package app.browser.bridge.handlers2;

import io.reactivex.rxjava3.functions.Consumer;

/** The user left the community: LEAVE_GROUP is answered {"result": true}. */
public final class LeaveGroupSuccessConsumer implements Consumer<Object> {
    public final LeaveGroupHandler owner;

    public LeaveGroupSuccessConsumer(LeaveGroupHandler owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        owner.sendLeaveGroupResult();
    }
}
