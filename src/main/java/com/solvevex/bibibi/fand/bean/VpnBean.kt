package com.solvevex.bibibi.fand.bean

/**
 * The server list of vpn.json or of the remote "vpn" value: every server shares one setting.
 */
class VpnBean(val configs: List<Config>, val setting: Setting) {
    class Config(val host: String, val name: String, val code: String, val weight: Int)
    /**
     * port is a list; this password, method and port list apply to every config.
     */
    class Setting(val password: String, val method: String, val port: List<Int>)
}
