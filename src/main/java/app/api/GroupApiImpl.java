/*
 * Fetches one group through ApiRequest.execute and maps each emitted WebGroupShortInfo to its info
 * field, so subscribers receive a WebGroup.
 */
package app.api;

import com.vk.superapp.api.dto.group.WebGroup;
import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import app.screen.resolve.ApiRequest;
import api.groups.GetGroupById;
import io.reactivex.rxjava3.core.Observable;

public class GroupApiImpl implements HitCallback {
    public Observable<WebGroup> getGroup(long groupId) {

        GetGroupById request = new GetGroupById(groupId);
        // The cast expects every emitted item to be a WebGroupShortInfo; any other type fails the
        // stream with ClassCastException.
        Observable result = ApiRequest.execute(request).map(info -> ((WebGroupShortInfo) info).info);

        return result;
    }
}
