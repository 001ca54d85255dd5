/*
 * Builds a groups.getById request for a single group id with a fixed field list, then turns the
 * reply into a WebGroupShortInfo. The init block sets both parameters once at construction.
 * parseResponse reads only the first entry of response.groups. Fields read with get* throw
 * JSONException when absent, while the opt* reads fall back to defaults.
 */
package api.groups

import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import app.screen.resolve.ApiRequest
import org.json.JSONException
import org.json.JSONObject

/**
 * Запрос сведений о сообществе по его идентификатору.
 */
class GetGroupById (groupId: Long): ApiRequest<Any>("groups.getById") {

    init {
        addParam("group_id", groupId)
        addStringParam("fields", "id,name,screen_name,is_closed,type,is_member,description,members_count,photo_50,photo_100,photo_200")
    }
    @Throws(JSONException::class)
    override fun parseResponse(r: JSONObject): Any {
        // Only index 0 is read, so an empty groups array makes get(0) throw JSONException.
        val groupInfo = r.getJSONObject("response")
            .getJSONArray("groups").get(0) as JSONObject

        val groupBasicInfo = WebGroup.CREATOR.fromJson(groupInfo)
        val groupScreenName = groupInfo.getString("screen_name")
        val groupIsClosed = groupInfo.getInt("is_closed")
        val groupType = groupInfo.getString("type")

        // Текущий статус
        val groupIsMember: Int = groupInfo.optInt("is_member")

        // A block with a description of the group
        val groupDescription = groupInfo.optString("description")

        val groupMembersCount = groupInfo.optInt("members_count")

        // The photo is built from the keys sharing the photo_ prefix, which are the photo_50,
        // photo_100 and photo_200 sizes requested in init.
        val groupPhoto = WebImage.CREATOR.fromJson("photo_", groupInfo)

        return WebGroupShortInfo(groupBasicInfo, groupScreenName, groupIsClosed, groupType, groupIsMember, groupDescription, groupMembersCount, groupPhoto)
    }

}
