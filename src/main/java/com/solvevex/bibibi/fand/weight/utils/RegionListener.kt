/*
 * Receives the outcome of RegionUtils.checkRegion: a parsed RegionBean or a failure.
 */
package com.solvevex.bibibi.fand.weight.utils

import com.solvevex.bibibi.fand.bean.RegionBean

interface RegionListener {
    fun onSuccess(regionBean: RegionBean)
    fun onFailure()
}
