// Stand-in for the Shadowsocks core's profile store (com.github.shadowsocks.database), in memory.
package com.github.shadowsocks.database

object ProfileManager {
    private val profiles = linkedMapOf<Long, Profile>()

    fun createProfile(profile: Profile): Profile {
        profile.id = (profiles.keys.maxOrNull() ?: 0L) + 1
        profiles[profile.id] = profile
        return profile
    }

    fun getProfile(id: Long): Profile? = profiles[id]
}
