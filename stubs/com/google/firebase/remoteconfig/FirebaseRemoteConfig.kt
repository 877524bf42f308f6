// Stand-in for Firebase Remote Config, a server that can't be had here. serverValues is what the
// server holds (nothing, unless a test puts values in); fetchAndActivate makes them the active
// values and returns a completed Task.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {
    val serverValues = mutableMapOf<String, String>()
    private val activeValues = mutableMapOf<String, String>()
    /**
     * The settings are ignored here, while Remote Config applies them, including the minimum fetch
     * interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> {
        val changed = activeValues != serverValues
        activeValues.clear()
        activeValues.putAll(serverValues)
        return Tasks.forResult(changed)
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(activeValues[key] ?: "")

    companion object {
        internal val instance by lazy { FirebaseRemoteConfig() }
    }
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
