package com.solvevex.bibibi.fand

import android.app.Application
import com.solvevex.bibibi.fand.weight.utils.ActivityManager
import com.solvevex.bibibi.fand.weight.utils.ReferrerUtils

class App : Application() {

    companion object {
        lateinit var instance: App

        /**
         * True from the process start until the splash logs its cold launch.
         */
        var coldLaunch = true
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Set again on each App creation: the companion outlives one App when a JVM creates
        // several, as under Robolectric.
        coldLaunch = true
        ActivityManager.register(this)
        ReferrerUtils.doReferrer()
    }
}
