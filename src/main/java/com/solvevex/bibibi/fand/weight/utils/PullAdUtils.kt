/*
 * Holds the process-wide ad configuration and server list, both parsed from Base64-encoded JSON.
 * initRemoteConfig first fills both from copies cached in ShareHelper or, if nothing is cached,
 * from bundled asset files. It then applies Firebase Remote Config values twice: right away from
 * the already activated values, and again when fetchAndActivate completes. Each pass hands the ad
 * configuration to AdController.init. A remote value replaces the cache only when it parses. If it
 * fails, the cached copy is used, then the asset.
 */
package com.solvevex.bibibi.fand.weight.utils

import android.util.Base64
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.solvevex.bibibi.fand.App
import com.solvevex.bibibi.fand.ads.AdController
import com.solvevex.bibibi.fand.bean.ConfigBean
import com.solvevex.bibibi.fand.bean.VpnBean
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object PullAdUtils {
    /**
     * Null when every source failed to parse during initRemoteConfig, or after
     * setConfigBean(null).
     */
    private var configBean: ConfigBean? = null



    private var vpnBean: VpnBean? = null



    fun getAdsInfo(): ConfigBean? {
        return configBean
    }

    fun setConfigBean(configBean: ConfigBean?) {
        this.configBean = configBean
    }

    fun getServerInfoBean(): VpnBean? {
        return vpnBean
    }

    fun setServerInfoBean(vpnBean: VpnBean?) {
        this.vpnBean = vpnBean
    }

    fun initRemoteConfig() {
        // Any decode or parse error gives null instead of propagating. An empty string from
        // getJson also gives null from Gson.
        configBean = try {
            if (ShareHelper.remoteAds.isNotBlank()) {
                Gson().fromJson(
                    Base64.decode(ShareHelper.remoteAds, Base64.DEFAULT).decodeToString(),
                    ConfigBean::class.java
                )
            } else {
                Gson().fromJson(getJson("googlead.json"), ConfigBean::class.java)
            }
        } catch (e: Exception) {
            null
        }
        vpnBean = try {
            if (ShareHelper.remoteVpn.isNotBlank()) {
                Gson().fromJson(
                    Base64.decode(ShareHelper.remoteVpn, Base64.DEFAULT).decodeToString(),
                    VpnBean::class.java
                )
            } else {
                Gson().fromJson(getJson("vpn.json"), VpnBean::class.java)
            }
        } catch (e: Exception) {
            null
        }
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A fetch within an hour of the last successful one is served from the local cache
            // instead of the network.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Runs on failure as well as success. On failure, the getters see the values activated
        // earlier.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            loadAdsData()
            loadVpnsData()
            AdController.init(configBean)
            LogUtils.e("============>远端" + configBean)
            LogUtils.e("============>远端" + vpnBean)
        }
        // This synchronous pass applies values activated in an earlier session at once, so
        // AdController.init can run twice per initRemoteConfig call.
        loadAdsData()
        loadVpnsData()
        AdController.init(configBean)
        LogUtils.e("============>本地" + configBean)
        LogUtils.e("============>本地" + vpnBean)
    }

    private fun loadVpnsData() {
        val remoteVpn =
            Firebase.remoteConfig["vpn"].asString()
        // A blank remote value leaves vpnBean as initRemoteConfig loaded it.
        if (remoteVpn.isNotBlank()) {
            // Cached only once it parsed, so the fallback below reads back the last good copy.
            vpnBean = try {
                Gson().fromJson(
                    Base64.decode(remoteVpn, Base64.DEFAULT).decodeToString(),
                    VpnBean::class.java
                ).also { ShareHelper.remoteVpn = remoteVpn }
            } catch (e: Exception) {
                // This fallback parse has no try of its own, so an error here propagates out of
                // loadVpnsData.
                if (ShareHelper.remoteVpn.isNotBlank()) {
                    Gson().fromJson(
                        Base64.decode(ShareHelper.remoteVpn, Base64.DEFAULT).decodeToString(),
                        VpnBean::class.java
                    )
                } else {
                    Gson().fromJson(getJson("vpn.json"), VpnBean::class.java)
                }
            }
        }
    }

    private fun loadAdsData() {
        val remoteAds =
            Firebase.remoteConfig["ads"].asString()
        if (remoteAds.isNotBlank()) {
            configBean = try {
                Gson().fromJson(
                    Base64.decode(remoteAds, Base64.DEFAULT).decodeToString(),
                    ConfigBean::class.java
                ).also { ShareHelper.remoteAds = remoteAds }
            } catch (e: Exception) {

                if (ShareHelper.remoteAds.isNotBlank()) {
                    Gson().fromJson(
                        Base64.decode(ShareHelper.remoteAds, Base64.DEFAULT).decodeToString(),
                        ConfigBean::class.java
                    )
                } else {
                    Gson().fromJson(getJson("googlead.json"), ConfigBean::class.java)
                }

            }
            // Updated only when a remote ads value exists and some parse produced a bean. adsModel
            // ends up as the negation of isIsReview.
            configBean?.let {
                if (it.isIsReview) {
                    ShareHelper.adsModel = false
                } else {
                    ShareHelper.adsModel = true
                }
            }
        }
    }



    /**
     * Lines are joined without separators. Returns an empty string when the asset cannot be
     * opened, or partial text if reading fails midway.
     */
    fun getJson(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = App.instance.assets
            val bf = BufferedReader(InputStreamReader(assetManager.open(fileName)))
            bf.use {
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

}
