/*
 * Gates and caches ads per placement. Each enum constant keeps its own queue of loaded ads and one
 * load job. The companion shares the remote config, a lazily built AdSetting and the daily show
 * and click counters read through ShareHelper. init resets those counters on a new day, loadAd
 * must pass every gate before it tries the placement's ids in order, and get hands out the lowest
 * sortId ad and refills preloaded placements.
 */
package com.solvevex.bibibi.fand.ads

import com.blankj.utilcode.util.LogUtils
import com.solvevex.bibibi.fand.bean.ConfigBean
import com.solvevex.bibibi.fand.tools.preference.ShareHelper
import com.solvevex.bibibi.fand.weight.utils.PullAdUtils
import com.solvevex.bibibi.fand.weight.utils.ReferrerUtils
import java.util.Calendar
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

enum class AdController constructor(val tag: String, preloadType: Boolean, val type: String) {

    INT_LOADING("loading_inter", true, "Inter"),
    INT_VPN("vpn_inter", true, "Inter"),
    NAT_VPN("vpn_native", true, "Native"),
    NAT_RESULT("result_native", true, "Native");

    companion object {

        private val adLoadScope = CoroutineScope(Dispatchers.Main)

        var remoteConfigBean: ConfigBean? = null
        var adUtilLoader = AdUtilLoader()

        private var _adSetting: AdSetting? = null
        /**
         * Cached after the first non-null parse; a null result is parsed again on the next read.
         */
        var adSetting: AdSetting?
            get() = _adSetting ?: FastParse.getAdsSetting(remoteConfigBean).also { _adSetting = it }
            set(value) {
                _adSetting = value
            }

        private var showNum: Int
            get() = ShareHelper.showAds
            set(value) {
                ShareHelper.showAds = value
            }
        private var clickNum: Int
            get() = ShareHelper.clickAds
            set(value) {
                ShareHelper.clickAds = value
            }

        /**
         * Inside apply, this.showNum and this.clickNum are the limits, not the stored counters.
         * With a show limit of 10 and 10 recorded shows it returns true; no setting means no
         * limit.
         */
        fun isAdLimited(): Boolean {
            adSetting?.apply {
                if (AdController.showNum >= this.showNum || AdController.clickNum >= this.clickNum) return true
            }
            return false
        }

        /**
         * True only when the tag is in radical_model and referrerResult is not 1; a missing or
         * empty list never blocks.
         */
        fun isAuditAdLimited(ads: String): Boolean {
            return when {
                remoteConfigBean?.radical_model?.isNotEmpty() != true -> {
                    false
                }
                remoteConfigBean!!.radical_model.contains(ads) && ReferrerUtils.referrerResult != 1 -> {
                    true
                }
                else -> false
            }
        }

        /**
         * A null or empty review_model never blocks; otherwise the tag is matched against it.
         */
        fun isReviewAdLimited(ads: String): Boolean {
            return when {
                remoteConfigBean?.review_model?.isNotEmpty() != true ->  false
                remoteConfigBean!!.review_model.contains(ads) -> true
                else -> false
            }
        }

        //异常只禁两小时广告
        fun isAnomalyTime(): Boolean {
            // Clearing the flag means later calls return false without checking the time.
            if(ShareHelper.anomaly){
                if (System.currentTimeMillis() - ShareHelper.limitTime >= 7200000) {
                    ShareHelper.anomaly = false
                    return false
                }
                return true
            }
            return false
        }


        fun adShow(adController: AdController) {
            ++showNum
        }

        fun adClick(adController: AdController) {
            ++clickNum
        }

        fun preload() {
            for (controller in values()) {
                if (controller.preload) {
                    controller.loadAd()
                }
            }
        }

        fun init(configBean: ConfigBean?) {
            this.remoteConfigBean = configBean
            val adsTime = ShareHelper.adsTime
            Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
            }.run {
                // The key combines year and day of year, so any new day, including across a year
                // change, mismatches the stored key and resets both counters.
                val nowDayTime = "${get(Calendar.YEAR)}-${get(Calendar.DAY_OF_YEAR)}"
                if (adsTime != nowDayTime) {
                    showNum = 0
                    clickNum = 0
                    ShareHelper.adsTime = nowDayTime
                }
            }
        }

    }

    val preload = preloadType
    /**
     * Looked up again whenever the cached value is null or empty, so a placement without ids
     * retries on every access.
     */
    private var idList: List<AdIds>? = null
        get() = if (field.isNullOrEmpty()) FastParse.getAds(remoteConfigBean, adSetting)?.get(tag).also { field = it } else field

    private var loadJob: Job? = null

    private val adsCaches = LinkedList<ShowAds>()
    /**
     * Returns null when a gate stops it or an ad is already cached, and the running job during a
     * load, so one placement never runs two loads.
     */
    fun loadAd(): Job? {
        PullAdUtils.initRemoteConfig()
        LogUtils.d(tag + "start load smart ad.")
        val idList = idList
        if (idList.isNullOrEmpty()) {
            LogUtils.d(tag + "smart has no ad.")
            return null
        }
        if (isReviewAdLimited(tag)) {
            LogUtils.d(tag  + "audit ad has isReviewed.")
            return null
        }
        if (isAuditAdLimited(tag)) {
            LogUtils.d(tag + "audit ad has isAdLimited.")
            return null
        }
        if (isAdLimited()) {
            LogUtils.d(tag + "smart ad has isAdLimited.")
            return null
        }
        if (isAnomalyTime()) {
            LogUtils.d("is anomaly user")
            return null
        }
        trimCaches()
        if (adsCaches.isNotEmpty()) {
            LogUtils.d(tag + "smart ad has caches")
            return null
        }
        if (loadJob?.isActive == true) {
            LogUtils.d(tag + "smart ad in loading")
            return loadJob
        }


        loadJob = adLoadScope.launch {
            val idList = this@AdController.idList ?: return@launch
            // Try the ids in order and keep the first ad that loads
            for (i in idList) {
                val ads: ShowAds? = when (i.type) {
                    "Inter" -> adUtilLoader.loadInter(this@AdController, i)
                    "Native" -> adUtilLoader.loadNative(this@AdController, i)
                    else -> null
                }
                // The first ad that loads ends the job, so each job adds at most one ad; if all
                // ids fail nothing is cached.
                ads?.apply {
                    adsCaches.add(this)
                    return@launch
                }
            }
        }
        return loadJob
    }

    /**
     * With nothing cached it starts a load on the given controller and returns null. With cached
     * sortIds 3 and 1, the ad with 1 is returned and the other stays queued.
     */
    fun get(adController: AdController): ShowAds? {
        if (isAdLimited()) return null
        trimCaches()
        if (adsCaches.isEmpty()) {
            adController.loadAd()
            return null
        }
        if (adsCaches.size > 1) {
            adsCaches.sortBy { it.sortId }
        }
        val adsCache = adsCaches.removeFirst()
        if (preload && adsCaches.isEmpty()) {
            loadAd()
        }
        return adsCache
    }

    fun getSetting(): AdSetting? = adSetting

    private fun trimCaches() {
        // Expired entries are collected first and removed afterwards, because removing from the
        // LinkedList during the loop would throw.
        ArrayList<ShowAds>().apply {
            for (adsCache in adsCaches) {
                // maxTime is in seconds and the product is a Long, so the Int.MAX_VALUE fallback
                // cannot overflow; with maxTime 3000 an ad older than 3,000,000 ms expires.
                if (System.currentTimeMillis() - adsCache.createTime >= (adSetting?.maxTime
                        ?: Int.MAX_VALUE) * 1000L
                ) {
                    add(adsCache)
                }
            }
        }.apply {
            adsCaches.removeAll(this.toSet())
        }
    }
}
