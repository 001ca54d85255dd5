/*
 * Confirm action for the leave-group dialog: it issues a groups leave request for the shown
 * group's id and subscribes LeaveGroupSuccessConsumer and LeaveGroupFailureConsumer to it. The
 * subscription is added to the handler's CompositeDisposable, so disposing that set also cancels
 * the request.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import app.network.requests.ApiRequestUtils;
import app.network.requests.methods.groups.GroupsLeaveRequest;
import app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class GetGroupInfoAction implements PermissionDenialCallbacks {
    public final LeaveGroupHandler owner;
    public final WebGroupShortInfo info;

    public GetGroupInfoAction(LeaveGroupHandler leaveGroupHandler, WebGroupShortInfo webGroupShortInfo) {
        this.owner = leaveGroupHandler;
        this.info = webGroupShortInfo;
    }

    @Override
    public void onAction() {
        Disposable subscribe = ApiRequestUtils.toObservable(new GroupsLeaveRequest(this.info.info.id), null, 1, null).subscribe(new LeaveGroupSuccessConsumer(this.owner), new LeaveGroupFailureConsumer(this.owner), Functions.EMPTY_ACTION);
        CompositeDisposable disposables = this.owner.getDisposables();
        // The request is already running once subscribe returns; a null set only means it is not
        // tracked.
        if (disposables != null) {
            disposables.add(subscribe);
        }
    }
}
