/*
 * Handles Firebase Cloud Messaging callbacks. Incoming pushes that carry a data payload go to the
 * notifications manager, and refreshed tokens are stored and then forwarded to Flutter. The four
 * managers are field-injected in onCreate, so every callback depends on that having run first.
 * Injection happens only when the application implements HasAndroidInjector; otherwise service
 * creation fails with a RuntimeException.
 */
package com.my.mygamesapp.data

import app.bridge.AccountStorage
import app.bridge.FlutterBridge
import app.channel.NotificationsManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class GCMessagingService :FirebaseMessagingService(){

    @Inject lateinit var notificationsManager:NotificationsManager
    @Inject lateinit var flutterManager:FlutterBridge
    @Inject lateinit var appStorage:AccountStorage
    @Inject lateinit var gcStatManager:GCStatManager

    override fun onCreate() {
        super.onCreate()
        Timber.d("")

        // The lateinit fields must be filled here, since the message and token callbacks read them
        // and would throw if they were still unset.
        application.let {
            if (it is HasAndroidInjector) {
                AndroidInjection.inject(this)
            }
            else
                throw RuntimeException(String.format(
                    "%s does not implement %s",
                    it.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                  ))
        }
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing id becomes an empty string and is used only in the log line.
        val pushId = remoteMessage.data["id"] ?: ""
        val pushFrom = remoteMessage.from

        Timber.d("Push message received from $pushFrom pushId: $pushId")

        // Messages with an empty data map are logged and dropped without reaching the
        // notifications manager.
        if (remoteMessage.data.isEmpty()){
            Timber.w("Push message have no data")
            return
        }
        notificationsManager.handlePush(context = this, remoteMessage.data)

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken $token")
        // The token is stored before the Flutter check, so it is kept even when Flutter cannot
        // receive it yet.
        appStorage.pushToken = token
        // Failures inside the coroutine go to gcStatManager's exception handler rather than
        // propagating.
        CoroutineScope(Dispatchers.Main).launch(gcStatManager.exceptionHandler) {
            // Forwarding is skipped until the bridge reports secureInitialized, and the token then
            // stays only in appStorage.
            if(flutterManager.secureInitialized)
                flutterManager.invokeMainChannel(
                    name = "setActualPushToken",
                    token
                )
        }
    }
}
