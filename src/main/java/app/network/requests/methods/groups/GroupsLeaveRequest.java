/*
 * Builds a groups.leave call for one community id; the answer's response value is returned as it
 * is, or null when the key is missing.
 */
package app.network.requests.methods.groups;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** "groups.leave": the signed-in user leaves the community. */
public final class GroupsLeaveRequest extends ApiRequest<Object> {
    public GroupsLeaveRequest(long groupId) {
        super("groups.leave");
        addParam("group_id", groupId);
    }

    @Override
    public Object parseResponse(JSONObject r) {
        return r.opt("response");
    }
}
