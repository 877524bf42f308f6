/*
 * Holds the names of the preference file and of its keys. Each key's text equals its constant
 * name.
 */
package com.solvevex.bibibi.fand.tools.preference

object PreferenceKey {
    /**
     * This constant names the SharedPreferences file itself, not an entry inside it.
     */
    const val dbName = "dbName"
    const val login = "login"
    const val adModel = "adModel"
    const val radical = "radical"    //激进
    const val version = "version" //referrer

    const val adsTime = "adsTime"    //点击广告的时间
    const val limitTime = "limitTime"    //多少时间后失效
    const val country = "country"    //referrer
    const val anomaly = "anomaly"    //异常状态

    const val show = "show"       //显示
    const val click = "click"     //点击
    const val backTime = "backTime"     //转后台的时间


    const val remoteAds = "remoteAds"
    const val remoteVpn = "remoteVpn"
}
