/*
 * Exposes each preference key as a typed property that reads and writes through AppPreference.
 * Getters pass a default of the property's own type, so the right SharedPreferences getter is
 * chosen, and they cast the result back. Setters write immediately with apply(). As a result, a
 * value written here reads back at once from memory, even before it reaches disk.
 */
package com.solvevex.bibibi.fand.tools.preference

object ShareHelper {
    /**
     * This holds the single shared AppPreference instance, so every property uses the same file.
     */
    private val edit = AppPreference.instance

    //是否已经登录
    var login: Boolean
        get() = edit[PreferenceKey.login, false] as Boolean
        set(param) {
            // If nothing has been stored yet, the getter returns its default. Here that is false,
            // so a fresh install reads as not logged in.
            edit[PreferenceKey.login] = param
        }

    //广告的开关状态
    var adsModel: Boolean
        get() = edit[PreferenceKey.adModel, false] as Boolean
        set(param) {
            edit[PreferenceKey.adModel] = param
        }

    //激进模式
    var radicalModel: Int
        get() = edit[PreferenceKey.radical, -1] as Int
        set(param) {
            // The getter defaults to -1 rather than 0, so a stored 0 can be told apart from an
            // unset value.
            edit[PreferenceKey.radical] = param
        }

    //referrer版本号
    var referrerVersion: Int
        get() = edit[PreferenceKey.version, 0] as Int
        set(referrerVersion) {
            edit[PreferenceKey.version] = referrerVersion
        }

    //展示
    var showAds: Int
        get() = edit[PreferenceKey.show, 0] as Int
        set(param) {
            edit[PreferenceKey.show] = param
        }

    //点击广告的数量
    var clickAds: Int
        get() = edit[PreferenceKey.click, 0] as Int
        set(param) {
            edit[PreferenceKey.click] = param
        }

    //点击广告的时间
    var adsTime: String
        get() = edit[PreferenceKey.adsTime, ""] as String
        set(time) {
            edit[PreferenceKey.adsTime] = time
        }


    //归因
    var country: String
        get() = edit[PreferenceKey.country, ""].toString()
        set(country) {
            // Unlike the other String properties, this getter uses toString() instead of a cast.
            edit[PreferenceKey.country] = country
        }

    //限制时间
    var limitTime: Long
        get() = edit[PreferenceKey.limitTime, 0L] as Long
        set(param) {
            // The getter's 0L default routes the read through getLong. A plain 0 would select
            // getInt and fail against the stored Long. The same applies to backTime.
            edit[PreferenceKey.limitTime] = param
        }

    //异常状态
    var anomaly: Boolean
        get() = edit[PreferenceKey.anomaly, false] as Boolean
        set(anomaly) {
            edit[PreferenceKey.anomaly] = anomaly
        }
    //转后台的时间
    var backTime: Long
        get() = edit[PreferenceKey.backTime, 0L] as Long
        set(back) {
            edit[PreferenceKey.backTime] = back
        }

    /**
     * This property and remoteVpn default to an empty string when unset and store any string
     * unchanged.
     */
    var remoteAds: String
        get() = edit[PreferenceKey.remoteAds, ""] as String
        set(remote) {
            edit[PreferenceKey.remoteAds] = remote
        }
    var remoteVpn: String
        get() = edit[PreferenceKey.remoteVpn, ""] as String
        set(remote) {
            edit[PreferenceKey.remoteVpn] = remote
        }
}
