/*
 * Suspend loaders for interstitial and native ads, each yielding a nullable ShowAds.
 */
package com.solvevex.bibibi.fand.ads

interface AdLoad {

    suspend fun loadInter(controller: AdController, id: AdIds): ShowAds?

    suspend fun loadNative(controller: AdController, id: AdIds): ShowAds?

}
