package app.api;

import com.vk.superapp.api.dto.group.WebGroup;

import app.screen.resolve.ApiRequest;
import api.groups.GroupRequest;
import io.reactivex.rxjava3.core.Observable;

public class GroupApiImpl implements HitCallback {
    public Observable<WebGroup> getGroup(long groupId) {

        // Each call builds a new request, so nothing is cached between calls.
        GroupRequest request = new GroupRequest(groupId, null, 2);
        Observable result = ApiRequest.execute(request);

        return result;
    }
}
