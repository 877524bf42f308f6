/*
 * Holds endpoint paths relative to the Retrofit base URL; HttpService uses ladder.
 */
package com.solvevex.bibibi.fand.network.server

object HttpUrl {

    const val ladder = "ladder"

}
