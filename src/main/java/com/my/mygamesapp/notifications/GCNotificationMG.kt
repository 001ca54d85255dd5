/*
 * Handles a second kind of push: it reports each push to GCStatManager, then asks Flutter to
 * refresh notifications if the cached engine is running. Only payloads with template_id "458", a
 * title and a notification_id go on to show an Android notification. The notification's id comes
 * from notification_id and is reused as the PendingIntent request code, so a repeated id replaces
 * both the shown notification and its extras.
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
import io.flutter.embedding.engine.FlutterEngineCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class GCNotificationMG(private val gcStatManager: GCStatManager, private val flutterManager: FlutterBridge, private val appStorage: AccountStorage) {

    fun handlePushMessage(context: Context, pushId: String, msg: JSONObject, payloadStr: String) {
        // Reading event_type with get and a cast throws when it is missing or not an Int, before
        // anything else runs.
        gcStatManager.sendEvent(7, pushId, payloadStr, tag1 = (msg["event_type"] as Int).toLong())
        CoroutineScope(Dispatchers.Main).launch(gcStatManager.exceptionHandler) {
            // The refresh call is made only when the engine cached as "gc_engine_id" exists;
            // otherwise it is just logged.
            if(FlutterEngineCache.getInstance().contains("gc_engine_id"))
                flutterManager.invokeMainChannel("refreshNotifications", payloadStr)
            else
                Timber.d("flutter engine is not running")
        }
        // Other templates stop here, after the stats event and the refresh request.
        if(msg.optString("template_id") != "458")
            return
        val title = msg.opt("title") as? String
        if(title.isNullOrEmpty()) {
            Timber.w("title not found in $payloadStr")
            return
        }
        val notificationId = msg.opt("notification_id") as? String
        if(notificationId.isNullOrEmpty()) {
            Timber.w("notification_id not found in $payloadStr")
            return
        }
        // Drops the first nine characters and parses the rest, so "abcdefghi42" gives 42. A
        // shorter or non-numeric remainder throws NumberFormatException.
        val intId = notificationId.drop(9).toInt()

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, GCFlutterActivity::class.java)
            .putExtra("eventType", msg["event_type"] as Int)
            .putExtra("pushId", pushId)
            .putExtra("payloadStr", payloadStr)
        // FLAG_IMMUTABLE exists only from API 23, so older devices get just FLAG_UPDATE_CURRENT.
        val intentFlags = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // The notification id is the request code, so each notification keeps its own extras; a
        // repeated id replaces them along with the shown notification.
        val pendingIntent = PendingIntent.getActivity(
            context,
            intId,
            intent,
            intentFlags
        )
        val supportChannelId = "fcm_friends_channel"
        val mBuilder = NotificationCompat.Builder(context, supportChannelId)
            .setSmallIcon(R.drawable.shield)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // Channels exist only from Android O, so the channel is created before every notify there,
        // with its name read from prefs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = appStorage.prefs.getString("supportChannelName", "Support notifications")!!
            val channel = NotificationChannel(
                supportChannelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            nm.createNotificationChannel(channel)
        }
        nm.notify(intId, mBuilder.build())
    }
}
