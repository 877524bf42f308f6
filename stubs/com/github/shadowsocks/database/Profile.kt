// Stand-in for the Shadowsocks core's profile (com.github.shadowsocks.database.Profile): one server.
package com.github.shadowsocks.database

class Profile {
    var id = 0L
    var name: String? = null
    var host = ""
    var remotePort = 8388
    var method = ""
    var password = ""
}
