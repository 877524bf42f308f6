/*
 * Limits read by AdController: daily show and click caps, cache lifetime in seconds.
 */
package com.solvevex.bibibi.fand.ads

class AdSetting constructor(
    val clickNum: Int,
    val showNum: Int,
    val maxTime: Int,
    val isClickGlobalZone: Boolean,
    val isSeparate: Boolean
)
