// Stand-in for the Shadowsocks core (com.github.shadowsocks.Core). The VPN tunnel is a device-level
// service and is not rebuilt here: starting moves the selected profile through Connecting to
// Connected, stopping through Stopping to Stopped, and every connected callback hears each state.
package com.github.shadowsocks

import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager

object Core {
    var selected: Profile? = null
        private set

    fun switchProfile(id: Long): Profile? {
        selected = ProfileManager.getProfile(id)
        return selected
    }

    fun startService() {
        val profile = selected ?: return
        // Connected follows at once; the real service waits for its tunnel.
        ShadowsocksConnection.changeState(BaseService.State.Connecting, profile.name)
        ShadowsocksConnection.changeState(BaseService.State.Connected, profile.name)
    }

    fun stopService() {
        ShadowsocksConnection.changeState(BaseService.State.Stopping, selected?.name)
        ShadowsocksConnection.changeState(BaseService.State.Stopped, selected?.name)
    }
}
