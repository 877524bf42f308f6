/*
 * Tells whether the active network is connected, and false when none is active; it needs
 * App.instance, which App.onCreate sets.
 */
package com.solvevex.bibibi.fand.tools.basetools

import android.content.Context
import android.net.ConnectivityManager
import com.solvevex.bibibi.fand.App

@Suppress("DEPRECATION")
fun hasNetWork(): Boolean {
    val manager = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
