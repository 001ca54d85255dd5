package app.api;

import com.vk.superapp.api.dto.group.WebGroup;

import app.screen.resolve.ApiRequest;
import api.groups.GroupRequest;

public class GroupApiImpl implements HitCallback {
    public m.c.a.b.k_2<WebGroup> getGroup(long groupId) {

        // Each call builds a new request, so nothing is cached between calls.
        GroupRequest request = new GroupRequest(groupId, null, 2);
        m.c.a.b.k_2 result = ApiRequest.execute(request, null, 1, null);

        return result;
    }
}
