// Stand-in for the Shadowsocks core's service binder (com.github.shadowsocks.aidl): the state is
// the ordinal of a BaseService.State.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    val state: Int
}
