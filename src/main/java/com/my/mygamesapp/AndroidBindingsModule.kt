package com.my.mygamesapp

import com.my.mygamesapp.data.GCMessagingService
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The Android components that inject themselves with AndroidInjection.inject: the Flutter host,
 * the fast-login screen and the push service.
 */
@Module
abstract class AndroidBindingsModule {

    @ContributesAndroidInjector
    abstract fun gcFlutterActivity(): GCFlutterActivity

    @ContributesAndroidInjector
    abstract fun gcVkActivity(): GCVKActivity

    @ContributesAndroidInjector
    abstract fun gcMessagingService(): GCMessagingService
}
