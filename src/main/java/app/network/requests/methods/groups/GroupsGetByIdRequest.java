/*
 * Builds a groups.getById call for one community id with a fixed field list, and leaves the
 * answer's parsing to a GetGroupById made for the same id, casting its result to
 * WebGroupShortInfo.
 */
package app.network.requests.methods.groups;

import app.screen.resolve.ApiRequest;

import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import org.json.JSONObject;

/** "groups.getById" of one community with the signed-in user's membership, read as GetGroupById reads it. */
public final class GroupsGetByIdRequest extends ApiRequest<WebGroupShortInfo> {
    /**
     * Kept only for parseResponse, which needs the id to build the parser.
     */
    private final long groupId;

    public GroupsGetByIdRequest(long groupId) {
        super("groups.getById");
        this.groupId = groupId;
        addParam("group_id", groupId);
        addStringParam("fields", "id,name,screen_name,is_closed,type,is_member,description,members_count,photo_50,photo_100,photo_200");
    }

    @Override
    public WebGroupShortInfo parseResponse(JSONObject r) throws Exception {
        return (WebGroupShortInfo) new api.groups.GetGroupById(groupId).parseResponse(r);
    }
}
