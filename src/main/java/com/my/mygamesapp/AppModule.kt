package com.my.mygamesapp

import android.content.Context
import app.bridge.AccountStorage
import app.bridge.CcpaManager
import app.bridge.ContextHolder
import app.bridge.FlutterBridge
import app.bridge.GcStatLogTree
import app.bridge.VkConnectHelper
import app.channel.NotificationsManager
import com.my.mygamesapp.data.GCStatManager
import com.my.mygamesapp.data.MRGSManager
import com.my.mygamesapp.data.VKConnectManager
import com.my.mygamesapp.notifications.GCNotificationAuth
import com.my.mygamesapp.notifications.GCNotificationMG
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * One instance of each shell service for the whole process: the storage, the stat sender and its
 * Timber tree, the bridge to Flutter and the helpers built on them.
 */
@Module
class AppModule {

    @Provides
    fun provideContext(app: GCApp): Context = app.applicationContext

    @Provides
    @Singleton
    fun provideAccountStorage(context: Context): AccountStorage = AccountStorage(context)

    @Provides
    @Singleton
    fun provideContextHolder(context: Context): ContextHolder = ContextHolder(context)

    @Provides
    @Singleton
    fun provideStatManager(context: Context, storage: AccountStorage, holder: ContextHolder): GCStatManager =
        GCStatManager(context, storage, holder)

    @Provides
    @Singleton
    fun provideStatLogTree(statManager: GCStatManager): GcStatLogTree = GcStatLogTree(statManager)

    @Provides
    @Singleton
    fun provideFlutterBridge(): FlutterBridge = FlutterBridge()

    @Provides
    @Singleton
    fun provideCcpaManager(bridge: FlutterBridge): CcpaManager = CcpaManager(bridge)

    @Provides
    @Singleton
    fun provideVkConnectHelper(statManager: GCStatManager, bridge: FlutterBridge): VkConnectHelper =
        VkConnectHelper(statManager, bridge)

    @Provides
    @Singleton
    fun provideNotificationAuth(statManager: GCStatManager, bridge: FlutterBridge, storage: AccountStorage): GCNotificationAuth =
        GCNotificationAuth(statManager, bridge, storage)

    @Provides
    @Singleton
    fun provideNotificationMG(statManager: GCStatManager, bridge: FlutterBridge, storage: AccountStorage): GCNotificationMG =
        GCNotificationMG(statManager, bridge, storage)

    @Provides
    @Singleton
    fun provideNotificationsManager(auth: GCNotificationAuth, mg: GCNotificationMG): NotificationsManager =
        NotificationsManager(auth, mg)

    @Provides
    @Singleton
    fun provideMrgsManager(ccpaManager: CcpaManager): MRGSManager = MRGSManager(ccpaManager)

    @Provides
    @Singleton
    fun provideVkConnectManager(helper: VkConnectHelper): VKConnectManager = VKConnectManager(helper)
}
