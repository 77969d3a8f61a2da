/*
 * Keeps itself in a companion field so any code can reach the application context, starts Koin
 * with the definitions module, and registers lifecycle callbacks that add each activity to
 * AppManager when it is created and remove it when it is destroyed.
 */
package com.base.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.common.utils.AppManager
import app.di.module.definitions
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: starts Koin with the app's definitions and lets AppManager track every live
 * activity.
 */
class App : Application() {

    companion object {
        /**
         * Set in onCreate; calling getContext or getInstance before then throws, because the
         * lateinit is still unset.
         */
        private lateinit var instance: App

        fun getContext(): Context = instance.applicationContext

        fun getInstance(): App = instance
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the rest of onCreate, so the code after it can already use App.getContext().
        instance = this
        startKoin { modules(definitions) }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppManager.getInstance().addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppManager.getInstance().removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
