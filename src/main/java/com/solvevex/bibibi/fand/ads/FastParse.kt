/*
 * Turns an optional ConfigBean into an AdSetting and then into a per-tag list of AdIds for every
 * AdController value. Callers run getAdsSetting first, because getAds needs its result and returns
 * null when either input is null. The isSeparate flag of that setting chooses the source of ids:
 * the separate_ads_id list, or the first entry of the shared inter or nativeX lists.
 */
package com.solvevex.bibibi.fand.ads

import com.solvevex.bibibi.fand.bean.ConfigBean

class FastParse {
    companion object {
        fun getAdsSetting(configBean: ConfigBean?): AdSetting? {
            configBean ?: return null
            // Arguments are positional; the third is always 3000, whatever the config holds.
            return AdSetting(
                configBean.click,
                configBean.show,
                3000,
                configBean.isGlobalZone,
                configBean.isIsSeparate
            )
        }

        fun getAds(configBean: ConfigBean?, adSetting: AdSetting?): HashMap<String, List<AdIds>>? {
            if (configBean == null || adSetting == null) return null
            val result = hashMapOf<String, List<AdIds>>()

            // Every AdController value gets an entry, so a tag missing from all_ads still maps to
            // an empty list rather than being absent.
            for (i in AdController.values().indices) {
                val adList = arrayListOf<AdIds>()

                if (configBean.all_ads.isNotEmpty()
                    && configBean.all_ads.contains(AdController.values()[i].tag)
                ) {
                    if (adSetting.isSeparate) {
                        // Separate mode adds every entry whose code equals the tag, each with its
                        // own priority, so one tag can collect several ids.
                        configBean.separate_ads_id.forEach {
                            if (it.code == AdController.values()[i].tag) {
                                adList.add(
                                    AdIds(
                                        it.id, "", it.priority.toInt(),
                                        AdController.values()[i].type
                                    )
                                )
                            }
                        }
                    } else {
                        // Only the first id of each shared list is used; types other than "Inter"
                        // and "Native" get an empty list here.
                        if (AdController.values()[i].type == "Inter") {
                            if (!configBean.ads_id.inter.isNullOrEmpty()) {
                                adList.add(
                                    AdIds(
                                        configBean.ads_id.inter[0].id,
                                        "",
                                        i + 1,
                                        AdController.values()[i].type
                                    )
                                )
                            }
                        } else if (AdController.values()[i].type == "Native") {
                            if (!configBean.ads_id.nativeX.isNullOrEmpty()) {
                                adList.add(
                                    AdIds(
                                        configBean.ads_id.nativeX[0].id,
                                        "",
                                        configBean.ads_id.nativeX[0].priority.toInt(),
                                        AdController.values()[i].type
                                    )
                                )
                            }
                        }
                    }
                }
                // Ascending by sortId: priorities 3 and 1 end up ordered 1, 3. Only separate mode
                // can add more than one id.
                if (adList.size > 1) {
                    adList.sortBy {
                        it.sortId
                    }
                }
                // Two controllers sharing a tag would leave only the later list in the map.
                result[AdController.values()[i].tag] = adList
            }
            return result
        }
    }
}
