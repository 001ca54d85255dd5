package com.my.mygamesapp

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

/**
 * The application's object graph, built once in GCApp.onCreate. attach fills GCApp's @Inject
 * fields; the activities and the push service get theirs through the application's
 * DispatchingAndroidInjector.
 */
@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class, AndroidBindingsModule::class])
interface AppComponent {

    fun attach(app: GCApp)

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance app: GCApp): AppComponent
    }
}
