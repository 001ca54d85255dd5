package app.channel

import android.content.Context
import com.my.mygamesapp.notifications.GCNotificationAuth
import com.my.mygamesapp.notifications.GCNotificationMG
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Routes a push's data to its handler: the push's JSON "payload" is parsed, and pushes that name
 * an account (sezam_id) go to the 2FA notifications, all others to the MG notifications.
 */
class NotificationsManager(private val authNotifications: GCNotificationAuth, private val mgNotifications: GCNotificationMG) {

    fun handlePush(context: Context, data: Map<String, String>) {
        val pushId = data["id"] ?: ""
        val payloadStr = data["payload"]
        if (payloadStr.isNullOrBlank()) {
            Timber.w("No payload field. PUSH CONTENT: $data")
            return
        }
        val msg = try {
            JSONObject(payloadStr)
        } catch (ex: JSONException) {
            Timber.w(ex.toString())
            return
        }
        if (msg.has("sezam_id")) {
            authNotifications.handlePushMessage(context, pushId, msg, data, payloadStr)
        } else {
            mgNotifications.handlePushMessage(context, pushId, msg, payloadStr)
        }
    }
}
