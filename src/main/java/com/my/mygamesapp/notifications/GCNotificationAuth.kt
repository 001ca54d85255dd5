/*
 * Turns account push payloads into Flutter calls or Android notifications, chosen by the payload's
 * event_type. handlePushMessage always reports the push to GCStatManager first. Type 3 asks
 * Flutter to log out, or clears the stored 2FA secrets when the phone secret matches. Type 2 hides
 * a shown notification. Any other type shows a high-priority notification and asks Flutter to
 * refresh. Each shown notification is recorded in notificationItems under an id taken from nextId,
 * and hideNotification later finds it there by pushId, so both methods share that list and
 * counter.
 */
package com.my.mygamesapp.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.bridge.AccountStorage
import app.bridge.FlutterBridge
import com.my.mygamesapp.GCFlutterActivity
import com.my.mygamesapp.R
import com.my.mygamesapp.data.GCStatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds per-instance notification state, so the same instance must handle a push and later hide
 * its notification.
 */
class GCNotificationAuth(private val gcStatManager: GCStatManager, private val flutterManager: FlutterBridge, private val appStorage: AccountStorage) {
    // notification ids start from 1
    private var nextId = 1

    // Notifications list
    private val notificationItems = mutableListOf<NotificationItem>()

    /**
     * Pairs an Android notification id with the pushId that hideNotification searches by.
     */
    data class NotificationItem(val id: Int, val pushId: String)

    fun handlePushMessage(context: Context, pushId: String, msg: JSONObject, fullMsgData: Map<String, String>, payloadStr: String) {
        // A value that is not an Int, such as a JSON string "3", becomes 0 and falls through to
        // the display path.
        val eventType = msg.opt("event_type") as? Int ?: 0
        gcStatManager.sendEvent(7, pushId, payloadStr, tag1 = eventType.toLong())
        val sezamId = msg.opt("sezam_id") as? String
        if(sezamId.isNullOrBlank()) {
            Timber.w("sezam_id not found in push. PUSH CONTENT: $msg")
            return
        }
        // A non-numeric sezam_id throws NumberFormatException, which is not caught in this method.
        val userId = sezamId.toInt()
        if(eventType == 3) {
            // Any non-blank ask_logout value asks Flutter to log out and skips the secret
            // comparison entirely.
            val askLogout = msg.optString("ask_logout", "")
            if(askLogout.isNotBlank()) {
                CoroutineScope(Dispatchers.Main).launch(gcStatManager.exceptionHandler) {
                    flutterManager.invokeMainChannel("askLogout", userId)
                }
                return
            }
            val phoneSecret = msg.optString("phone_secret", "")
            // the stored entry keeps the phone secret after a tab
            val twoFaSecrets = appStorage.prefs.getString("twoFASecrets_$userId", "")!!
            val tabIndex = twoFaSecrets.indexOf("\t")
            // For a stored "abc\tXYZ", the device secret is "XYZ" and must equal phone_secret
            // exactly; a missing entry reads as "" and has no tab, so it never matches.
            val sameSecret = if(tabIndex < 0) {
                Timber.w("Incorrect 2FA structure for UserId=$userId")
                false
            } else {
                val deviceSecret = twoFaSecrets.substring(tabIndex + 1)
                phoneSecret == deviceSecret
            }
            if(!sameSecret) {
                Timber.i("Not same phone secret for UserId=$userId")
                return
            }
            // The secrets are cleared on the calling thread before Flutter is told, so they are
            // gone even if the coroutine fails.
            appStorage.setTwoFaSecrets(userId, "", "")

            CoroutineScope(Dispatchers.Main).launch(gcStatManager.exceptionHandler) {
                flutterManager.invokeMainChannel("notify2FADisabled", listOf(userId, phoneSecret))
            }
            return
        }
        val phoneToken = msg.opt("phone_token") as? String ?: ""
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if(eventType == 2) {
            if(phoneToken.isNotEmpty()) {
                CoroutineScope(Dispatchers.Main).launch(gcStatManager.exceptionHandler) {
                    flutterManager.sendRefreshAuthConfirm(pushId, payloadStr, false)
                }
            }
            // The phone token is used as the lookup key, so this cancels only a notification whose
            // recorded pushId equals that token; an empty token normally finds nothing.
            hideNotification(context, phoneToken)
            return
        }
        // JSONObject.get throws when "text" is missing, and the cast throws when it is not a
        // String.
        val title = msg["text"] as String

        val apsStr = fullMsgData["aps"]
        if(apsStr.isNullOrBlank()) {
            Timber.w("No aps field. PUSH CONTENT: $fullMsgData")
            return
        }
        val aps = try {
            JSONObject(apsStr)
        } catch (ex: JSONException) {
            Timber.w(ex.toString())
            return
        }
        val textTitle = aps.optJSONObject("alert")?.optString("title")
        // optString returns "" for a missing title, so only a missing alert object reaches this
        // branch.
        if(textTitle == null) {
            Timber.w("No title field. PUSH CONTENT: $fullMsgData")
            return
        }

        // The value is in seconds: the 600 s default becomes setTimeoutAfter(600000) ms.
        val lifetime = fullMsgData["time_to_live"]?.toLongOrNull() ?: run {
            Timber.w("time_to_live not found. PUSH CONTENT: $fullMsgData")
            600L
        }
        if(!appStorage.hasTwoFaSecrets(userId)) {
            Timber.w("Push received for disabled TOTP pushId "+pushId+" userId="+userId)
            return
        }

        val appContext = context.applicationContext
        val intent = Intent(appContext, GCFlutterActivity::class.java)
            .putExtra("eventType", eventType)
            .putExtra("pushId", pushId)
            .putExtra("payloadStr", payloadStr)
        // The notification's own id is its request code, so each notification keeps its own
        // PendingIntent with its own pushId and payload.
        val pendingIntent = PendingIntent.getActivity(
            context.applicationContext,
            nextId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val authChannelId = context.getString(R.string.account_notification_channel_id)
        val mBuilder = NotificationCompat.Builder(context.applicationContext, authChannelId)
            .setSmallIcon(R.drawable.shield)
            .setContentTitle(textTitle)
            .setContentText(title)
            .setAutoCancel(true)
            .setTimeoutAfter(lifetime * 1000)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = appStorage.prefs.getString("pushChannelName", "Action confirmation")!!
            val channel = NotificationChannel(authChannelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            nm.createNotificationChannel(channel)
        }
        // nextId is read here and for the request code above before the increment, so the
        // notification and its PendingIntent share one id.
        val notifyItem = NotificationItem(nextId, pushId)
        nextId++ // update here to avoid same id
        notificationItems.add(notifyItem)
        nm.notify(notifyItem.id, mBuilder.build())
        Timber.d("notification showed for pushId $pushId")

        CoroutineScope(Dispatchers.Main).launch(gcStatManager.exceptionHandler) {
            flutterManager.sendRefreshAuthConfirm(pushId, payloadStr, false)
        }
    }

    fun hideNotification(context: Context, pushId: String) {
        // Matches by pushId only, and only the first match is cancelled; any duplicates stay in
        // the list.
        val notifyList = notificationItems.filter { it.pushId == pushId } // TODO: use map instead of list
        if (notifyList.isEmpty()) {
            Timber.d("hideNotification - Not existing pushId: $pushId")
            return
        }
        if (notifyList.size > 1) {
            Timber.w("hideNotification - Not unique pushId: $pushId")
        }
        val notifyItem = notifyList.first()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(notifyItem.id)
        notificationItems.remove(notifyItem)
    }
}
