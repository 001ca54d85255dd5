/*
 * Turns a JSON object into a WebUserShortInfo through its creator, used as a plain function value.
 */
package com.vk.superapp.api.internal.requests.users

import com.vk.superapp.api.dto.user.WebUserShortInfo
import org.json.JSONObject

internal object WebUserShortInfoParser : (JSONObject) -> WebUserShortInfo {

    override fun invoke(json: JSONObject) = WebUserShortInfo.CREATOR.fromJson(json)

}
